package com.normetix.business.maintab.tool;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bottom tab and module the user is in, for the analytics events. When the user
 * leaves for a tab without modules the values are kept aside as a copy, so that they can be
 * taken back on return.
 */
public class TabModuleTool {
    private static TabModuleTool tool;
    private String bottomTabName = "";
    private String moduleName = "";
    private String moduleType = "";
    private String position = "";
    private String copyName = "";
    private String copyModuleName = "";
    private String copyModuleType = "";
    private String copyPosition = "";
    /** The last module seen under each bottom tab. */
    private final Map<String, String> moduleNames = new HashMap<>();

    public static TabModuleTool getDefault() {
        if (tool == null) {
            synchronized (TabModuleTool.class) {
                if (tool == null) {
                    tool = new TabModuleTool();
                }
            }
        }
        return tool;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPosition() {
        return position;
    }

    public void setValue(String bottomTabName, String moduleName, String moduleType, String position) {
        this.bottomTabName = bottomTabName;
        this.moduleName = moduleName;
        this.moduleType = moduleType;
        this.position = position;
        if (!TextUtils.isEmpty(moduleName)) {
            moduleNames.put(bottomTabName, moduleName);
        }
    }

    public String getModuleNameWithBottomTab(String bottomTabName) {
        String name = moduleNames.get(bottomTabName);
        return name == null ? "" : name;
    }

    /** Keeps the current values as the copy (if there are any) and empties them. */
    public void clearValue() {
        if (!TextUtils.isEmpty(bottomTabName)) {
            copyName = bottomTabName;
            copyModuleName = moduleName;
            copyModuleType = moduleType;
            copyPosition = position;
        }
        bottomTabName = "";
        moduleName = "";
        moduleType = "";
        position = "";
    }

    public String getCopyName() {
        return copyName;
    }

    /** Takes the copy back as the current values and empties the copy. */
    public void copyValue() {
        bottomTabName = copyName;
        moduleName = copyModuleName;
        moduleType = copyModuleType;
        position = copyPosition;
        copyName = "";
        copyModuleName = "";
        copyModuleType = "";
        copyPosition = "";
    }
}
