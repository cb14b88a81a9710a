/* Stand-in for the GPU's GL20 and GL10 in one: names are non-zero, shaders compile and link, draws do nothing. */
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sends every GL20 and GL10 call through one proxy; string queries such as glGetString give an
 * empty string, unlike real GL, which reports version text.
 */
final class GlStandIn implements InvocationHandler {

	private int names;

	static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
				new Class<?>[] { GL20.class, GL10.class }, new GlStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (method.getDeclaringClass() == Object.class)
			return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 1 : "GL stand-in";
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
			((IntBuffer) args[2]).put(0, 1);
		if (type == int.class)
			return name.startsWith("glCreate") || name.startsWith("glGen") ? ++names : 0;
		if (type == boolean.class)
			return false;
		if (type == float.class)
			return 0f;
		return type == String.class ? "" : null;
	}
}
