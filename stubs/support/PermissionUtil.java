package support;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Whether the app holds a permission (PackageManager.PERMISSION_GRANTED is 0). */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Binder.getCallingUid());
    }
}
