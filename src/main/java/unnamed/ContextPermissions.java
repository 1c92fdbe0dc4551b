package unnamed;

import androidx.core.content.ContextCompat;

/**
 * AndroidX's ContextCompat under the name SplashActivity calls it by.
 */
public class ContextPermissions extends ContextCompat {
    protected ContextPermissions() {
    }
}
