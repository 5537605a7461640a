/*
 * Identifies the device's vendor ROM and its version. RomInfo's constructor probes system
 * properties and brand names in a fixed order and keeps the first match. getRomType builds one
 * RomInfo on first use and keeps it in the static romInfo. getSystemProperty reads each property
 * from the getprop command, then from build.prop on the system partition, then, below Android 9,
 * from the hidden SystemProperties class; hasSystemProperty treats a null or empty result as
 * absent.
 */
package com.obvavo.core.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomUtil {

    /**
     * Each label string equals its constant's name; RomInfo.toString prints the label.
     */
    public enum RomType {
        Android("Android"),

        EMUI("EMUI"),

        MIUI("MIUI"),

        ColorOS("ColorOS"),

        OxygenOS("OxygenOS"),

        FuntouchOS("FuntouchOS"),

        OriginOS("OriginOS"),

        Flyme("Flyme"),

        MyOS("MyOS"),

        ZUI("ZUI"),

        VIBE("VIBE"),

        SmartisanOS("SmartisanOS"),

        //乐视
        EUI("EUI"),

        //360手机
        QiKU("QiKU"),

        // 酷派
        CoolLife("CoolLife"),

        DidoOS("DidoOS"),

        FreemeOS("FreemeOS"),

        // gionee
        AmigoOS("AmigoOS"),

        ASUS("ASUS"),
        LG("LG"),
        ONEUI("ONEUI"),
        HTCSense("HTCSense"),
        SONY("SONY"),
        Google("Google");

        /**
         * Public and non-final on shared enum constants, so assigning it changes the label for
         * every reader.
         */
        public String name;

        RomType(String name) {
            this.name = name;
        }
    }

    public static final class RomInfo {

        /**
         * These empty defaults stay if the Build reads below throw, and matchesBrand then compares
         * keywords against empty strings.
         */
        public String brand = "";
        public String manufacturer = "";
        public RomType romType;
        public String romVersion = "";

        public RomInfo() {
            this.romType = RomType.Android;
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {

            }
            try {
                manufacturer = Build.MANUFACTURER;
            } catch (Throwable e) {
            }

            // The first branch whose test passes wins, so order matters: a ONEPLUS brand with
            // ro.rom.version is reported as OxygenOS even if it also sets
            // ro.build.version.opporom, since that check comes later.
            if (hasSystemProperty("ro.build.version.emui")) {
                this.romType = RomType.EMUI;
                this.romVersion = getSystemProperty("ro.build.version.emui");
                // Keeps only the second underscore-separated piece: X_1.0 becomes 1.0 and a_b_c
                // becomes b, while a value with no underscore stays whole.
                String[] versions = this.romVersion.split("_");
                if (versions.length > 1) {
                    this.romVersion = versions[1];
                }
            }
            else if (hasSystemProperty("ro.miui.ui.version.name")) {
                this.romType = RomType.MIUI;
                // Detection uses the MIUI version-name property, but the version recorded is the
                // incremental build string.
                this.romVersion = getSystemProperty("ro.build.version.incremental");
            } else if (matchesBrand("ONEPLUS") && hasSystemProperty("ro.rom.version")) {
                this.romType = RomType.OxygenOS;
                this.romVersion = getSystemProperty("ro.rom.version");
            } else if (hasSystemProperty("ro.build.version.opporom")) {
                this.romType = RomType.ColorOS;
                this.romVersion = getSystemProperty("ro.build.version.opporom");
            } else if (hasSystemProperty("ro.vivo.os.version") || hasSystemProperty("ro.vivo.os.build.display.id")) {
                this.romType = RomType.FuntouchOS;
                // The version is read from display.id even when only ro.vivo.os.version matched,
                // so it can come back null or empty.
                this.romVersion = getSystemProperty("ro.vivo.os.build.display.id");
            } else if (hasSystemProperty("ro.flyme.published") || hasSystemProperty("ro.product.flyme.model")) {
                this.romType = RomType.Flyme;
                // Flyme and every brand-only branch below take the version from Build.DISPLAY
                // instead of a property.
                this.romVersion = Build.DISPLAY;
            } else if (hasSystemProperty("ro.build.MiFavor_version")) {
                this.romType = RomType.MyOS;
                this.romVersion = getSystemProperty("ro.build.MiFavor_version");
            } else if (matchesBrand("NUBIA")) {
                this.romType = RomType.MyOS;
                this.romVersion = getSystemProperty("ro.build.rom.id");
            } else if (hasSystemProperty("ro.smartisan.version")) {
                this.romType = RomType.SmartisanOS;
                this.romVersion = getSystemProperty("ro.smartisan.version");
            } else if (hasSystemProperty("ro.letv.release.version")) {
                this.romType = RomType.EUI;
                this.romVersion = getSystemProperty("ro.letv.release.version");
            } else if (matchesBrand("360","qiku") && hasSystemProperty("ro.build.uiversion")) {
                this.romType = RomType.QiKU;
                this.romVersion = getSystemProperty("ro.build.uiversion");
            } else if (matchesBrand("coolpad","yulong")) {
                this.romType = RomType.CoolLife;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("PRIZE")) {
                this.romType = RomType.DidoOS;
                this.romVersion = Build.DISPLAY;
            } else if (hasSystemProperty("ro.build.freeme.label")) {
                this.romType = RomType.FreemeOS;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("gionee","amigo")) {
                this.romType = RomType.AmigoOS;
                this.romVersion = Build.DISPLAY;
            }  else if (matchesBrand("ASUS")) {
                this.romType = RomType.ASUS;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("lg","lge")) {
                this.romType = RomType.LG;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("samsung")) {
                this.romType = RomType.ONEUI;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("htc")) {
                this.romType = RomType.HTCSense;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("sony")) {
                this.romType = RomType.SONY;
                this.romVersion = Build.DISPLAY;
            } else if (matchesBrand("google")) {
                this.romType = RomType.Google;
                this.romVersion = Build.DISPLAY;
            } else {
                // Fallback when nothing matched; romType already holds Android, so only the
                // version is new.
                this.romType = RomType.Android;
                this.romVersion = Build.DISPLAY;
            }
        }

        /**
         * True when any keyword equals the brand or the manufacturer, ignoring case. The match is
         * on the whole string, so samsung matches Samsung but not Samsung Electronics. An empty
         * keyword list gives false, and a null keyword throws.
         */
        public final boolean matchesBrand(String... keywords) {
            for (String keyword : keywords) {
                if (keyword.equalsIgnoreCase(brand)) {
                    return true;
                }
                if (keyword.equalsIgnoreCase(manufacturer)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return "RomInfo{" +
                    "romName=" + this.romType.name +
                    ", romVersion=" + this.romVersion +
                    '}';
        }
    }

    /**
     * Null until getRomType first runs; it is public, so outside code can replace or clear it.
     */
    public static RomInfo romInfo;

    /**
     * Builds RomInfo only on the first call, so the probing, which can start many child processes,
     * runs once.
     */
    public static RomType getRomType() {
        if (null == romInfo) {
            romInfo = new RomInfo();
        }
        return romInfo.romType;
    }

    /**
     * Returns the first non-empty value from three sources. If all of them fail, the result is
     * null or empty; for example, it is empty on Android 9 or later when build.prop loads but
     * lacks the key.
     */
    public static String getSystemProperty(String key) {
        String value = null;
        BufferedReader input = null;
        try {
            // Starts a getprop child process on each call and keeps only the first line of its
            // output; an IOException leaves the value null and moves on to build.prop.
            java.lang.Process p = Runtime.getRuntime().exec("getprop ".concat(key));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            value = input.readLine();
        } catch (IOException e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }

        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        FileInputStream is = null;
        try {
            Properties properties = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            is = new FileInputStream(file);
            properties.load(is);
            // A missing key yields an empty string, whereas any failure to open or parse the file
            // sets null in the catch.
            value = properties.getProperty(key, "");
        } catch (Exception e) {
            value = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // The hidden SystemProperties class is only tried below API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method method = clz.getMethod("get", String.class, String.class);
                // The get method is static, so the receiver argument is ignored; its result is
                // returned directly, even when empty.
                value = (String) method.invoke(clz, key, "");
                return value;
            } catch (Exception e) {
                value = null;
            }
        }
        return value;
    }


    /**
     * Each call repeats the full lookup, so a hasSystemProperty test followed by getSystemProperty
     * on the same key reads the property twice.
     */
    public static boolean hasSystemProperty(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key));
    }
}
