/*
 * Binds activity_feed_back_layout to a MineViewModel. The reportContent, countText and
 * phoneContent LiveData fill two EditTexts and a TextView, and a click listener calls addFeedback.
 * Edits in the two EditTexts flow back into their LiveData through inverse listeners. Each change
 * sets a bit in mDirtyFlags under synchronized(this), and executeBindings later takes those bits
 * and runs only the sections whose masks match.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.yunxin.kit.meeting.sampleapp.BR;
import com.netease.yunxin.kit.meeting.sampleapp.R;

public class ActivityFeedBackLayoutBindingImpl extends ActivityFeedBackLayoutBinding  {

    /**
     * No included layouts. The sparse array sends the RecyclerView's id to slot 5, leaving slots
     * 0–4 for the five tagged views read in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityFeedBackLayoutBindingImpl.OnClickListenerImpl mViewModelAddFeedbackAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when mboundView1's text changes, via the watcher installed in executeBindings. It
        // copies the text into reportContent. If the view model or its LiveData is null, the edit
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mViewModel.reportContent.getValue()
            //         is mViewModel.reportContent.setValue((java.lang.CharSequence) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // mViewModel != null
            boolean viewModelNotNull = false;
            // mViewModel.reportContent
            androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelReportContent = null;
            // mViewModel
            com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel viewModel = mViewModel;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelReportContent = viewModel.getReportContent();

                if (viewModelReportContent != null) {

                    viewModelReportContent.setValue(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for mboundView3 into phoneContent, with the same silent drop when either is
        // null.
        @Override
        public void onChange() {
            // Inverse of mViewModel.phoneContent.getValue()
            //         is mViewModel.phoneContent.setValue((java.lang.CharSequence) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // mViewModel.phoneContent
            androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelPhoneContent = null;
            // mViewModel != null
            boolean viewModelNotNull = false;
            // mViewModel
            com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel viewModel = mViewModel;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelPhoneContent = viewModel.getPhoneContent();

                if (viewModelPhoneContent != null) {

                    viewModelPhoneContent.setValue(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits follow the flag mapping at the end of the class. Every read or write takes the lock on
     * this, because changes can arrive from other threads.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and four tagged views at 0–4, and the RecyclerView at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields. They are local field ids 0–2, as used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll runs last, so the first binding pass fills every view and installs the
        // text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every mask in executeBindings includes 0x10, so this
                // single bit makes all sections run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 alone reaches every section except the text watchers. The change is then
            // announced to observers of the bindable property before a rebind is requested.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the LiveData that changed. Returning true signals that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReportContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelCountText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReportContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelReportContent, int fieldId) {
        // Only whole-object notifications count. Other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelPhoneContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. Changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mViewModel.reportContent
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> mViewModelReportContent = null;
        // mViewModel.countText
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> mViewModelCountText = null;
        // mViewModel
        com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel viewModel = mViewModel;
        // mViewModel.phoneContent
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> mViewModelPhoneContent = null;
        java.lang.CharSequence viewModelReportContentValue = null;
        // mViewModel.addFeedback(androidViewView)
        com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityFeedBackLayoutBindingImpl.OnClickListenerImpl viewModelAddFeedbackAndroidViewViewOnClickListener = null;
        java.lang.CharSequence viewModelCountTextValue = null;
        java.lang.CharSequence viewModelPhoneContentValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is reportContent, viewModel or full invalidation. For example, typing into
            // mboundView1 sets 0x1 through onFieldChange, and only this section and the matching
            // setText run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read mViewModel.reportContent
                        mViewModelReportContent = viewModel.getReportContent();
                    }
                    // Points observation slot 0 at the current reportContent, so swapping view
                    // models moves the observer to the new LiveData.
                    updateLiveDataRegistration(0, mViewModelReportContent);


                    if (mViewModelReportContent != null) {
                        // read mViewModel.reportContent.getValue()
                        viewModelReportContentValue = mViewModelReportContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {



                    // One listener instance is created lazily and reused. setValue only rebinds it
                    // to the current view model.
                    if (viewModel != null) {
                        // read mViewModel::addFeedback
                        viewModelAddFeedbackAndroidViewViewOnClickListener = (((mViewModelAddFeedbackAndroidViewViewOnClickListener == null) ? (mViewModelAddFeedbackAndroidViewViewOnClickListener = new com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityFeedBackLayoutBindingImpl.OnClickListenerImpl()) : mViewModelAddFeedbackAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x1a is countText, viewModel or full invalidation. A countText change sets 0x2, so
            // only this read and mboundView2's setText run.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read mViewModel.countText
                        mViewModelCountText = viewModel.getCountText();
                    }
                    updateLiveDataRegistration(1, mViewModelCountText);


                    if (mViewModelCountText != null) {
                        // read mViewModel.countText.getValue()
                        viewModelCountTextValue = mViewModelCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read mViewModel.phoneContent
                        mViewModelPhoneContent = viewModel.getPhoneContent();
                    }
                    updateLiveDataRegistration(2, mViewModelPhoneContent);


                    if (mViewModelPhoneContent != null) {
                        // read mViewModel.phoneContent.getValue()
                        viewModelPhoneContentValue = mViewModelPhoneContent.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelReportContentValue);
        }
        // Only a full invalidation installs the watchers, so they are attached once rather than on
        // every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCountTextValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneContentValue);
        }
        // When the view model is null, the listener variable stays null, so the click handler is
        // cleared.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView4.setOnClickListener(viewModelAddFeedbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the click is forwarded to. It is reassigned on each rebind through
         * setValue.
         */
        private com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel value;
        public OnClickListenerImpl setValue(com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets no listener instead of one that
            // has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's addFeedback.
            this.value.addFeedback(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.reportContent
        flag 1 (0x2L): viewModel.countText
        flag 2 (0x4L): viewModel.phoneContent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
