package com.normetix.business.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Each id-only binding inflates and binds through the app's mapper, and every field is the view
 * of its id (area E).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class IdBindingsTest {
    private static final Class<?>[] BINDINGS = {ActivityOfflineClassBinding.class,
            ActivityPersonalCertifyAuthorizeBinding.class, ActivityPhoneRechargeBinding.class,
            ActivityPlantSearchBinding.class, ActivityTopicNewsBinding.class, ActivityUpdateUserInfoBinding.class,
            ActivityUserCreditDetailBinding.class, ActivityUserCreditRankingBinding.class,
            ActivityWithdrawApplyRecordBinding.class, ActivityWithdrawBinding.class, ActivityZhinongFinanceBinding.class};

    @Test
    public void everyBinding_inflatesAndBinds_withEachFieldTheViewOfItsId() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(AppHost.app(), R.style.AppTheme));
        for (Class<?> type : BINDINGS) {
            String layout = type.getSimpleName().replace("Binding", "").replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
            int layoutId = AppHost.app().getResources().getIdentifier(layout, "layout", AppHost.app().getPackageName());
            check(type, (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));

            FrameLayout parent = new FrameLayout(AppHost.app());
            ViewDataBinding attached = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, true);
            assertSame(parent.getChildAt(0), attached.getRoot());
            check(type, attached);

            View view = inflater.inflate(layoutId, null);
            ViewDataBinding bound = (ViewDataBinding) type.getMethod("bind", View.class).invoke(null, view);
            assertSame(view, bound.getRoot());
            check(type, bound);
        }
    }

    /** Each public view field is the one view of the tree whose id name, without '_', is the field's name. */
    private static void check(Class<?> type, ViewDataBinding binding) throws Exception {
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            List<View> views = new ArrayList<>();
            collect(binding.getRoot(), field.getName().toLowerCase(), views);
            assertEquals(type.getSimpleName() + "." + field.getName(), 1, views.size());
            assertSame(type.getSimpleName() + "." + field.getName(), views.get(0), field.get(binding));
            assertTrue(field.getType().isInstance(views.get(0)));
        }
    }

    private static void collect(View view, String name, List<View> found) {
        if (view.getId() != View.NO_ID
                && view.getResources().getResourceEntryName(view.getId()).replace("_", "").toLowerCase().equals(name)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }
}
