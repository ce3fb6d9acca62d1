package play.splitinstall;

import java.io.File;

/** Tool for converting from the name of an APK to the name of the assciated split. */
public final class SplitNames {
    /**
     * Returns the split name for a given APK file.
     *
     * @throws IllegalArgumentException if the file is not a split-installable apk
     */
    public static String getSplitName(File file) {
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }

        // Drops ".apk" and an optional "_<digits>" suffix, so "base-master_2.apk" becomes
        // "base-master".
        String withoutExtension = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (withoutExtension.equals("base-master")) {
            return "";
        }
        String config;
        String substitute;
        // For example, "base-xxhdpi" becomes "config.xxhdpi".
        if (withoutExtension.startsWith("base-")) {
            config = "base-";
            substitute = "config.";
        } else {
            // Every hyphen is replaced, so "feature-master" gives "feature" and "feature-xxhdpi"
            // gives "feature.config.xxhdpi".
            withoutExtension = withoutExtension.replace("-", ".config.");
            config = ".config.master";
            substitute = "";
        }

        return withoutExtension.replace(config, substitute);
    }
}
