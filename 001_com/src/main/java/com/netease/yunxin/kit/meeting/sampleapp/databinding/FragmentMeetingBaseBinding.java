/*
 * Holds typed, final references to the views of the fragment_meeting_base layout, so callers reach
 * each widget as a field instead of looking it up again. A caller either inflates the layout
 * through one of the two inflate overloads or passes an already inflated tree to bind. Both paths
 * end in bind, which looks up each id under the root and, only if all are found, hands them to the
 * private constructor. If any id is absent, bind throws before an instance exists, so a returned
 * binding never holds a null view. The root LinearLayout is stored twice: as the private root and
 * as the public joinMeetingFragment field.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once there, so the view references stay fixed for the life of the binding. The binding
 * does no work of its own beyond holding these references.
 */
public final class FragmentMeetingBaseBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed only through getRoot; bind passes the same object as
   * joinMeetingFragment, so the two are always identical.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Field types matter: bind assigns each findViewById result to a variable of this type, so the
   * layout must put a Button or subclass at this id. Any other class raises ClassCastException in
   * bind instead of the missing-view error.
   */
  @NonNull public final Button actionBtn;

  @NonNull public final Button actionToMeetingSettings;

  @NonNull public final CheckBox audioOffAllowSelfOn;

  @NonNull public final CheckBox audioOffNotAllowSelfOn;

  @NonNull public final CheckBox audioOption;

  @NonNull public final ConstraintLayout checkboxLayout;

  @NonNull public final Button configMoreMenus;

  @NonNull public final Button configToolbarMenus;

  @NonNull public final CheckBox defaultWhiteBoard;

  @NonNull public final EditText fifthEditor;

  @NonNull public final EditText firstEditor;

  @NonNull public final EditText fourthEditor;

  @NonNull public final ImageView ivTitleBack;

  /**
   * Not found by id: bind sets it to rootView itself, so it can never be missing and always equals
   * what getRoot returns.
   */
  @NonNull public final LinearLayout joinMeetingFragment;

  @NonNull public final RelativeLayout layout1;

  @NonNull public final RelativeLayout layout2;

  @NonNull public final RelativeLayout layout3;

  /**
   * Typed as plain View, so bind checks only that something exists at this id, whatever widget
   * class the layout uses; line1 and line2 work the same way.
   */
  @NonNull public final View line;

  @NonNull public final View line1;

  @NonNull public final View line2;

  /**
   * The platform android.widget.Switch class, so the layout must use it or a subclass at this id,
   * or bind's assignment fails with ClassCastException.
   */
  @NonNull public final Switch mSwitchCamera;

  @NonNull public final Switch mSwitchTime;

  @NonNull public final Switch mSwitchVoice;

  @NonNull public final CheckBox noChatOptions;

  @NonNull public final CheckBox noCloudRecord;

  @NonNull public final CheckBox noGalleryOptions;

  @NonNull public final CheckBox noInviteOptions;

  @NonNull public final CheckBox noMinimize;

  @NonNull public final CheckBox noMuteAllAudio;

  @NonNull public final CheckBox noMuteAllVideo;

  @NonNull public final CheckBox noRename;

  @NonNull public final CheckBox noSip;

  @NonNull public final CheckBox noSwitchAudioMode;

  @NonNull public final CheckBox noSwitchCamera;

  @NonNull public final CheckBox noWhiteBoard;

  @NonNull public final EditText roleBind;

  @NonNull public final TextView roleBindTips;

  @NonNull public final EditText secondEditor;

  @NonNull public final CheckBox showLongMeetingIdOnly;

  @NonNull public final CheckBox showMeetingTime;

  @NonNull public final CheckBox showMemberTag;

  @NonNull public final CheckBox showShortMeetingIdOnly;

  @NonNull public final EditText thirdEditor;

  @NonNull public final TextView title;

  @NonNull public final CheckBox useDefaultOptions;

  @NonNull public final CheckBox usePersonalMeetingId;

  @NonNull public final CheckBox videoOffAllowSelfOn;

  @NonNull public final CheckBox videoOffNotAllowSelfOn;

  @NonNull public final CheckBox videoOption;

  private FragmentMeetingBaseBinding(@NonNull LinearLayout rootView, @NonNull Button actionBtn,
      @NonNull Button actionToMeetingSettings, @NonNull CheckBox audioOffAllowSelfOn,
      @NonNull CheckBox audioOffNotAllowSelfOn, @NonNull CheckBox audioOption,
      @NonNull ConstraintLayout checkboxLayout, @NonNull Button configMoreMenus,
      @NonNull Button configToolbarMenus, @NonNull CheckBox defaultWhiteBoard,
      @NonNull EditText fifthEditor, @NonNull EditText firstEditor, @NonNull EditText fourthEditor,
      @NonNull ImageView ivTitleBack, @NonNull LinearLayout joinMeetingFragment,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull Switch mSwitchCamera, @NonNull Switch mSwitchTime,
      @NonNull Switch mSwitchVoice, @NonNull CheckBox noChatOptions,
      @NonNull CheckBox noCloudRecord, @NonNull CheckBox noGalleryOptions,
      @NonNull CheckBox noInviteOptions, @NonNull CheckBox noMinimize,
      @NonNull CheckBox noMuteAllAudio, @NonNull CheckBox noMuteAllVideo,
      @NonNull CheckBox noRename, @NonNull CheckBox noSip, @NonNull CheckBox noSwitchAudioMode,
      @NonNull CheckBox noSwitchCamera, @NonNull CheckBox noWhiteBoard, @NonNull EditText roleBind,
      @NonNull TextView roleBindTips, @NonNull EditText secondEditor,
      @NonNull CheckBox showLongMeetingIdOnly, @NonNull CheckBox showMeetingTime,
      @NonNull CheckBox showMemberTag, @NonNull CheckBox showShortMeetingIdOnly,
      @NonNull EditText thirdEditor, @NonNull TextView title, @NonNull CheckBox useDefaultOptions,
      @NonNull CheckBox usePersonalMeetingId, @NonNull CheckBox videoOffAllowSelfOn,
      @NonNull CheckBox videoOffNotAllowSelfOn, @NonNull CheckBox videoOption) {
    // The same rootView object is assigned again to joinMeetingFragment below, because bind passes
    // it for both parameters.
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionToMeetingSettings = actionToMeetingSettings;
    this.audioOffAllowSelfOn = audioOffAllowSelfOn;
    this.audioOffNotAllowSelfOn = audioOffNotAllowSelfOn;
    this.audioOption = audioOption;
    this.checkboxLayout = checkboxLayout;
    this.configMoreMenus = configMoreMenus;
    this.configToolbarMenus = configToolbarMenus;
    this.defaultWhiteBoard = defaultWhiteBoard;
    this.fifthEditor = fifthEditor;
    this.firstEditor = firstEditor;
    this.fourthEditor = fourthEditor;
    this.ivTitleBack = ivTitleBack;
    this.joinMeetingFragment = joinMeetingFragment;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.mSwitchCamera = mSwitchCamera;
    this.mSwitchTime = mSwitchTime;
    this.mSwitchVoice = mSwitchVoice;
    this.noChatOptions = noChatOptions;
    this.noCloudRecord = noCloudRecord;
    this.noGalleryOptions = noGalleryOptions;
    this.noInviteOptions = noInviteOptions;
    this.noMinimize = noMinimize;
    this.noMuteAllAudio = noMuteAllAudio;
    this.noMuteAllVideo = noMuteAllVideo;
    this.noRename = noRename;
    this.noSip = noSip;
    this.noSwitchAudioMode = noSwitchAudioMode;
    this.noSwitchCamera = noSwitchCamera;
    this.noWhiteBoard = noWhiteBoard;
    this.roleBind = roleBind;
    this.roleBindTips = roleBindTips;
    this.secondEditor = secondEditor;
    this.showLongMeetingIdOnly = showLongMeetingIdOnly;
    this.showMeetingTime = showMeetingTime;
    this.showMemberTag = showMemberTag;
    this.showShortMeetingIdOnly = showShortMeetingIdOnly;
    this.thirdEditor = thirdEditor;
    this.title = title;
    this.useDefaultOptions = useDefaultOptions;
    this.usePersonalMeetingId = usePersonalMeetingId;
    this.videoOffAllowSelfOn = videoOffAllowSelfOn;
    this.videoOffNotAllowSelfOn = videoOffNotAllowSelfOn;
    this.videoOption = videoOption;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout given to bind, the outermost view of the
   * tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build the root's layout params from.
   * Callers that need those params should use the three-argument overload with a parent.
   */
  @NonNull
  public static FragmentMeetingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent only supplies
    // layout params, and attachment is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.fragment_meeting_base, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated layout gets the same presence checks
    // as a tree passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. rootView must be the top of a fragment_meeting_base tree
   * and must be a LinearLayout, or the root casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentMeetingBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A labeled block: each break jumps past the return to the throw after the block, while
    // success returns from inside. Reaching the code after the block therefore always means a
    // lookup returned null, and id then holds that lookup's value.
    missingId: {
      id = R.id.actionBtn;
      // findViewById searches rootView and its descendants. The result is cast to Button through
      // the assignment, so a view of another class at this id throws ClassCastException here
      // rather than being reported as missing.
      Button actionBtn = rootView.findViewById(id);
      // Checking stops at the first null, so only the earliest missing id in this order is
      // reported. For example, if both firstEditor and roleBind are absent, the error names only
      // firstEditor's id, and the other shows up after that one is restored.
      if (actionBtn == null) {
        break missingId;
      }

      // Resource ids mix naming styles: action_to_meeting_settings, no_minimize and
      // show_meeting_time are snake_case while their fields are camelCase. Renaming an id in the
      // layout means changing the R.id reference here to match.
      id = R.id.action_to_meeting_settings;
      Button actionToMeetingSettings = rootView.findViewById(id);
      if (actionToMeetingSettings == null) {
        break missingId;
      }

      id = R.id.audioOffAllowSelfOn;
      CheckBox audioOffAllowSelfOn = rootView.findViewById(id);
      if (audioOffAllowSelfOn == null) {
        break missingId;
      }

      id = R.id.audioOffNotAllowSelfOn;
      CheckBox audioOffNotAllowSelfOn = rootView.findViewById(id);
      if (audioOffNotAllowSelfOn == null) {
        break missingId;
      }

      id = R.id.audioOption;
      CheckBox audioOption = rootView.findViewById(id);
      if (audioOption == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      ConstraintLayout checkboxLayout = rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.configMoreMenus;
      Button configMoreMenus = rootView.findViewById(id);
      if (configMoreMenus == null) {
        break missingId;
      }

      id = R.id.configToolbarMenus;
      Button configToolbarMenus = rootView.findViewById(id);
      if (configToolbarMenus == null) {
        break missingId;
      }

      id = R.id.defaultWhiteBoard;
      CheckBox defaultWhiteBoard = rootView.findViewById(id);
      if (defaultWhiteBoard == null) {
        break missingId;
      }

      id = R.id.fifthEditor;
      EditText fifthEditor = rootView.findViewById(id);
      if (fifthEditor == null) {
        break missingId;
      }

      id = R.id.firstEditor;
      EditText firstEditor = rootView.findViewById(id);
      if (firstEditor == null) {
        break missingId;
      }

      id = R.id.fourthEditor;
      EditText fourthEditor = rootView.findViewById(id);
      if (fourthEditor == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      // The root stands in for this view, so there is no lookup and no null check. The cast fails
      // if rootView is not a LinearLayout.
      LinearLayout joinMeetingFragment = (LinearLayout) rootView;

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // Every step follows the same pattern: record the id, look it up, break on null. A new view
      // is added by repeating these three steps and adding a matching field and constructor
      // argument in the same position.
      id = R.id.mSwitchCamera;
      Switch mSwitchCamera = rootView.findViewById(id);
      if (mSwitchCamera == null) {
        break missingId;
      }

      id = R.id.mSwitchTime;
      Switch mSwitchTime = rootView.findViewById(id);
      if (mSwitchTime == null) {
        break missingId;
      }

      id = R.id.mSwitchVoice;
      Switch mSwitchVoice = rootView.findViewById(id);
      if (mSwitchVoice == null) {
        break missingId;
      }

      id = R.id.noChatOptions;
      CheckBox noChatOptions = rootView.findViewById(id);
      if (noChatOptions == null) {
        break missingId;
      }

      id = R.id.noCloudRecord;
      CheckBox noCloudRecord = rootView.findViewById(id);
      if (noCloudRecord == null) {
        break missingId;
      }

      id = R.id.noGalleryOptions;
      CheckBox noGalleryOptions = rootView.findViewById(id);
      if (noGalleryOptions == null) {
        break missingId;
      }

      id = R.id.noInviteOptions;
      CheckBox noInviteOptions = rootView.findViewById(id);
      if (noInviteOptions == null) {
        break missingId;
      }

      id = R.id.no_minimize;
      CheckBox noMinimize = rootView.findViewById(id);
      if (noMinimize == null) {
        break missingId;
      }

      id = R.id.noMuteAllAudio;
      CheckBox noMuteAllAudio = rootView.findViewById(id);
      if (noMuteAllAudio == null) {
        break missingId;
      }

      id = R.id.noMuteAllVideo;
      CheckBox noMuteAllVideo = rootView.findViewById(id);
      if (noMuteAllVideo == null) {
        break missingId;
      }

      id = R.id.noRename;
      CheckBox noRename = rootView.findViewById(id);
      if (noRename == null) {
        break missingId;
      }

      id = R.id.noSip;
      CheckBox noSip = rootView.findViewById(id);
      if (noSip == null) {
        break missingId;
      }

      id = R.id.noSwitchAudioMode;
      CheckBox noSwitchAudioMode = rootView.findViewById(id);
      if (noSwitchAudioMode == null) {
        break missingId;
      }

      id = R.id.noSwitchCamera;
      CheckBox noSwitchCamera = rootView.findViewById(id);
      if (noSwitchCamera == null) {
        break missingId;
      }

      id = R.id.noWhiteBoard;
      CheckBox noWhiteBoard = rootView.findViewById(id);
      if (noWhiteBoard == null) {
        break missingId;
      }

      id = R.id.roleBind;
      EditText roleBind = rootView.findViewById(id);
      if (roleBind == null) {
        break missingId;
      }

      id = R.id.roleBindTips;
      TextView roleBindTips = rootView.findViewById(id);
      if (roleBindTips == null) {
        break missingId;
      }

      id = R.id.secondEditor;
      EditText secondEditor = rootView.findViewById(id);
      if (secondEditor == null) {
        break missingId;
      }

      id = R.id.showLongMeetingIdOnly;
      CheckBox showLongMeetingIdOnly = rootView.findViewById(id);
      if (showLongMeetingIdOnly == null) {
        break missingId;
      }

      id = R.id.show_meeting_time;
      CheckBox showMeetingTime = rootView.findViewById(id);
      if (showMeetingTime == null) {
        break missingId;
      }

      id = R.id.showMemberTag;
      CheckBox showMemberTag = rootView.findViewById(id);
      if (showMemberTag == null) {
        break missingId;
      }

      id = R.id.showShortMeetingIdOnly;
      CheckBox showShortMeetingIdOnly = rootView.findViewById(id);
      if (showShortMeetingIdOnly == null) {
        break missingId;
      }

      id = R.id.thirdEditor;
      EditText thirdEditor = rootView.findViewById(id);
      if (thirdEditor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.useDefaultOptions;
      CheckBox useDefaultOptions = rootView.findViewById(id);
      if (useDefaultOptions == null) {
        break missingId;
      }

      id = R.id.usePersonalMeetingId;
      CheckBox usePersonalMeetingId = rootView.findViewById(id);
      if (usePersonalMeetingId == null) {
        break missingId;
      }

      id = R.id.videoOffAllowSelfOn;
      CheckBox videoOffAllowSelfOn = rootView.findViewById(id);
      if (videoOffAllowSelfOn == null) {
        break missingId;
      }

      id = R.id.videoOffNotAllowSelfOn;
      CheckBox videoOffNotAllowSelfOn = rootView.findViewById(id);
      if (videoOffNotAllowSelfOn == null) {
        break missingId;
      }

      id = R.id.videoOption;
      CheckBox videoOption = rootView.findViewById(id);
      if (videoOption == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. rootView is passed twice, once as the
      // private root and once as joinMeetingFragment.
      return new FragmentMeetingBaseBinding((LinearLayout) rootView, actionBtn,
          actionToMeetingSettings, audioOffAllowSelfOn, audioOffNotAllowSelfOn, audioOption,
          checkboxLayout, configMoreMenus, configToolbarMenus, defaultWhiteBoard, fifthEditor,
          firstEditor, fourthEditor, ivTitleBack, joinMeetingFragment, layout1, layout2, layout3,
          line, line1, line2, mSwitchCamera, mSwitchTime, mSwitchVoice, noChatOptions, noCloudRecord,
          noGalleryOptions, noInviteOptions, noMinimize, noMuteAllAudio, noMuteAllVideo, noRename,
          noSip, noSwitchAudioMode, noSwitchCamera, noWhiteBoard, roleBind, roleBindTips,
          secondEditor, showLongMeetingIdOnly, showMeetingTime, showMemberTag,
          showShortMeetingIdOnly, thirdEditor, title, useDefaultOptions, usePersonalMeetingId,
          videoOffAllowSelfOn, videoOffNotAllowSelfOn, videoOption);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id rather than a raw integer. It throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a null
    // field. Any caller of inflate or bind must be ready for this exception if the layout and this
    // class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
