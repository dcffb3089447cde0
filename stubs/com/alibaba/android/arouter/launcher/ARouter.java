// Stand-in for ARouter (com.alibaba:arouter-api), whose route table needs dex scanning that the JVM
// cannot do: routes are the @Route paths of the activities in the app's manifest, navigation starts
// the matching activity with the postcard's extras, and inject runs the given
// <Class>$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;
    private final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
        INSTANCE.routes.clear();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return;
            }
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> type = Class.forName(activity.name);
                    Route route = type.getAnnotation(Route.class);
                    if (route != null) {
                        INSTANCE.routes.put(route.path(), type);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w("ARouter::", "no class for " + activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ARouter::", "package not found", e);
        }
    }

    /**
     * Throws IllegalStateException when init has not run, whereas ARouter throws its own
     * InitException with this message.
     */
    public static ARouter getInstance() {
        if (application == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Always gives null here, while ARouter looks up the registered IProvider for the service
     * class.
     */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing is autowired in this class
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter::inject " + target.getClass().getName(), e);
        }
    }

    public Object navigate(Context context, Postcard postcard) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            Log.w("ARouter::", "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        Context from = context != null ? context : application;
        Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }
}
