package unnamed;

import androidx.core.app.ActivityCompat;

/**
 * AndroidX's ActivityCompat under the name SplashActivity calls it by.
 */
public class ActivityPermissions extends ActivityCompat {
    protected ActivityPermissions() {
    }
}
