package com.lanlevio.platfrom.core.plugin;

import com.lanlevio.platfrom.log.YZXSDKLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Creates the plugin that the classpath config yzx_plugin_config.properties names for a type
 * (type number = class name). The SDK ships no config, so every type yields null by default.
 */
public class YZXPluginFactory {

    private static final String CONFIG = "yzx_plugin_config.properties";
    private static YZXPluginFactory instance;

    public static YZXPluginFactory getInstance() {
        if (instance == null) {
            instance = new YZXPluginFactory();
        }
        return instance;
    }

    /**
     * Returns a new instance of the configured class, made with its no-argument constructor, or
     * null when none is named or it can't be made.
     */
    public Object factoryCreated(int type) {
        // The thread's context loader supplies both the config file and the plugin class, so the
        // tests can swap configs by setting it.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Properties config = new Properties();
        // The config is read again on every call; nothing is cached between calls or types.
        try (InputStream in = loader.getResourceAsStream(CONFIG)) {
            if (in != null) {
                config.load(in);
            }
            // With no config resource, config stays empty and every type gets null.
            String name = config.getProperty(String.valueOf(type));
            if (name == null) {
                return null;
            }
            // Surrounding spaces in the value are trimmed. A class that is missing or has no
            // usable no-argument constructor ends in the catch, and the result is null.
            return Class.forName(name.trim(), true, loader).newInstance();
        } catch (IOException | ReflectiveOperationException e) {
            YZXSDKLogger.d("factoryCreated " + type + " failed: " + e);
            return null;
        }
    }
}
