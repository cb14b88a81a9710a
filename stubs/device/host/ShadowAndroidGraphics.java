/* Stand-in for the device's GPU answer, for Robolectric: EGL cannot be loaded there, so OpenGL ES 2.0 is
 * taken as present. Each graphics made is handed to the Device, which plays the GL thread's part. */
package host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@RealObject
	AndroidGraphics realGraphics;

	@Implementation
	protected boolean checkGL20() {
		Device.made(realGraphics);
		return true;
	}
}
