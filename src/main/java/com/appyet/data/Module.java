/*
 * A module of the app: an id paired with a display name, both built from the modules string array.
 */
package com.appyet.data;

import android.content.Context;

import com.d11.family.R;

import java.util.ArrayList;
import java.util.List;

public class Module {
    private final Long moduleId;
    private final String name;

    public Module(Long moduleId, String name) {
        this.moduleId = moduleId;
        this.name = name;
    }

    /** The app's modules, read from the modules array; each id is its place there, counted from 1. */
    public static List<Module> load(Context context) {
        String[] names = context.getResources().getStringArray(R.array.modules);
        List<Module> modules = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Ids start at 1, so id n is names[n - 1]; the second entry gets id 2. WidgetProvider
            // depends on this offset.
            modules.add(new Module((long) i + 1, names[i]));
        }
        return modules;
    }

    public Long getModuleId() {
        return moduleId;
    }

    /** The name shown in the module list. */
    @Override
    public String toString() {
        return name;
    }
}
