/*
 * Checks the listed id-only data bindings through reflection. For each binding class, it calls
 * both static inflate methods and checks that every public View field is the view found by its
 * matching id. It also inflates the layout whose name it derives from the class name and checks
 * that bind returns a binding rooted at that same view.
 */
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Each id-only binding inflates and binds through the app's mapper, each field the view of its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class IdBindingsTest {
    @Test
    public void everyBinding_inflatesAndBinds_withEachFieldTheViewOfItsId() throws Exception {
        // A themed context lets layouts that use theme attributes inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(AppHost.app(), R.style.AppTheme));
        for (Class<?> type : new Class<?>[]{ActivityOfflineClassBinding.class, ActivityPersonalCertifyAuthorizeBinding.class,
                ActivityPhoneRechargeBinding.class, ActivityPlantSearchBinding.class, ActivityTopicNewsBinding.class,
                ActivityUpdateUserInfoBinding.class, ActivityUserCreditDetailBinding.class, ActivityUserCreditRankingBinding.class,
                ActivityWithdrawApplyRecordBinding.class, ActivityWithdrawBinding.class, ActivityZhinongFinanceBinding.class}) {
            check(type, type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
            FrameLayout parent = new FrameLayout(AppHost.app());
            check(type, type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, true));
            // For example, ActivityOfflineClassBinding becomes activity_offline_class; the
            // lookbehind keeps an underscore from going before the first capital.
            String layout = type.getSimpleName().replace("Binding", "").replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
            View view = inflater.inflate(R.layout.class.getField(layout).getInt(null), null);
            assertSame(view, ((ViewDataBinding) type.getMethod("bind", View.class).invoke(null, view)).getRoot());
        }
    }

    /** Each view field is the view found by the id whose name, without '_', is the field's name. */
    private static void check(Class<?> type, Object binding) throws Exception {
        View root = ((ViewDataBinding) binding).getRoot();
        for (Field field : type.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                View view = null;
                for (Field id : R.id.class.getFields()) {
                    // For example, id txt_name becomes txtname and matches field txtName ignoring
                    // case; only ids present under this root count, and if several match, the last
                    // one in R.id's field order wins.
                    if (id.getName().replace("_", "").equalsIgnoreCase(field.getName()) && root.findViewById(id.getInt(null)) != null) {
                        view = root.findViewById(id.getInt(null));
                    }
                }
                // The failure message names the binding and its field.
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                assertSame(view, field.get(binding));
            }
        }
    }
}
