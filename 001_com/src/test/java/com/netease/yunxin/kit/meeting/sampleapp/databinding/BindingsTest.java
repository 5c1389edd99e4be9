package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Every view binding of the sample app inflates its layout and finds each view it requires
 * (a missing one throws "Missing required view with ID: ...").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    @Test
    public void everyBindingBindsItsLayout() {
        // A binding left out of this list is never checked, so add each new layout's binding here.
        List<Function<LayoutInflater, ViewBinding>> bindings = Arrays.asList(
                ActionSheetBinding::inflate, ActionSheetCancelBinding::inflate,
                ActionSheetItemBinding::inflate, ActionSheetTitleBinding::inflate,
                ActivityAboutLayoutBinding::inflate, ActivityImLoginBinding::inflate,
                ActivityMenuArrangementBinding::inflate, ActivityMineLayoutBinding::inflate,
                ActivitySetLayoutBinding::inflate, ActivityTestBinding::inflate,
                CustomMenuItemTitlesBinding::inflate, DialogEditLayoutBinding::inflate,
                DialogLoadingBinding::inflate, FragmentEntranceBinding::inflate,
                FragmentHomeBinding::inflate, FragmentLoginWithNeMeetingBinding::inflate,
                FragmentLoginWithSsoBinding::inflate, FragmentLoginWithTokenBinding::inflate,
                FragmentMeetingBaseBinding::inflate, FragmentScheduleBinding::inflate,
                FragmentScheduleDetailBinding::inflate, FragmentSettingBinding::inflate,
                ItemImageLayoutBinding::inflate, ItemMeetingListBinding::inflate,
                ItemScheduleMeetingBinding::inflate, ItemScheduleMeetingDetailBinding::inflate,
                LayoutImageTextBinding::inflate, MenuItemCandidateBinding::inflate,
                MenuItemSelectedBinding::inflate, MessActivitySettingLayoutBinding::inflate,
                MessActivityUserInfoLayoutBinding::inflate, MessOpInputPassLayoutBinding::inflate);
        // This test runs with a plain Application, so the app's startup does not run and each
        // layout inflates on its own.
        Application app = RuntimeEnvironment.getApplication();
        // Layouts that resolve AppCompat theme attributes fail to inflate without an AppCompat
        // theme.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Function<LayoutInflater, ViewBinding> inflate : bindings) {
            // inflate throws when a required view is missing, so reaching getRoot is the real
            // check.
            assertNotNull(inflate.apply(inflater).getRoot());
        }
    }
}
