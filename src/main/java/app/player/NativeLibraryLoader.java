/*
 * Loads a shared list of native libraries through System.loadLibrary and then runs the registered
 * post-load actions. register adds library names before loading. run copies the list, loads each
 * library in order, sets loaded, and only then runs postLoadActions. Setting enabled to false
 * makes run do nothing.
 */
package app.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v3.Logger;

public class NativeLibraryLoader {

    public static final List<String> defaultLibraries = Collections.singletonList("gnustl_shared");
    public static final List<String> requiredLibraries = new ArrayList(defaultLibraries);
    public static final List<PostLoadAction> postLoadActions = new ArrayList();
    public static boolean loaded = false;
    public static boolean enabled = true;

    public static void run() {
        if (!loaded && enabled) {
            List<String> libraries = new ArrayList(requiredLibraries);
            for (String library : libraries) {
                Logger.info("m", "Loading library: " + library);
                System.loadLibrary(library);
            }

            // loaded is set only after every library has loaded; if loadLibrary throws, the flag
            // stays false and a later run tries the whole list again.
            loaded = true;

            for (PostLoadAction action : postLoadActions) {
                Logger.info("m", "Executing post load action: " + action);
                action.run();
            }

        }
    }

    public static void register(String library) {
        Logger.info("m", "Registering library:" + library);
        // After loading, a library not yet listed triggers a warning. It is still
        // appended, but run never loads it.
        if (loaded && !requiredLibraries.contains(library)) {
            Logger.warn("m", "Libraries are already loaded, unable to add " + library);
        }

        if (!requiredLibraries.contains(library)) {
            requiredLibraries.add(library);
        }

    }

    public interface PostLoadAction {
        void run();
    }

}
