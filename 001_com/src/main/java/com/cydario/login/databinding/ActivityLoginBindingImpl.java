/*
 * Binds the login layout to a SignView that holds LiveData values and to a SignViewModel that
 * handles clicks, and keeps views and data in sync in both directions. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits under the object's lock and refreshes just the views whose masks match. Bits 0x1 to 0x80
 * stand for the eight observed LiveData fields in onFieldChange order, 0x100 for a new SignView,
 * 0x200 for a new view model and 0x400 for a full pass. Edits and checkbox taps flow back through
 * the InverseBindingListener fields into the SignView's LiveData.
 */
package com.cydario.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.cydario.login.BR;
import com.cydario.login.ui.view.SignView;
import com.cydario.login.ui.viewmodule.SignViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the tvPrivacy id to slot 9 of the bindings array, which makes it the one view located by
   * id rather than by a binding tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.cydario.login.R.id.tvPrivacy, 9);
  }

  /**
   * These bound views have no public field in the base class. They come from slots 0, 1, 4 and 6
   * of the bindings array.
   */
  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final AppCompatCheckBox mboundView4;

  @NonNull
  public final AppCompatButton mboundView6;

  /**
   * Keeps one cached listener per click handler. Each is created on first use and then re-pointed
   * at every new view model by bind, so later rebinds reuse the same instance.
   */
  public ChangeClickListener mViewModelOnClickChangeAndroidViewViewOnClickListener;

  public QuiderLoginClickListener mViewModelOnClickQuiderLoginAndroidViewViewOnClickListener;

  public NextClickListener mViewModelNextAndroidViewViewOnClickListener;

  /**
   * Copies the text in accountEdit into SignView.getAccount(). It does nothing if no SignView is
   * set or if that LiveData is null.
   */
  public InverseBindingListener accountEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(accountEdit);
      SignView signView = mSignView;
      if (signView != null) {
        MutableLiveData<CharSequence> twowayLivedata = signView.getAccount();
        if (twowayLivedata != null) {
          twowayLivedata.setValue(textString);
        }
      }
    }
  };
  /**
   * Works like the account listener, but reads passwordEdit and writes to SignView.getPassword().
   */
  public InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(passwordEdit);
      SignView signView = mSignView;
      if (signView != null) {
        MutableLiveData<CharSequence> twowayLivedata = signView.getPassword();
        if (twowayLivedata != null) {
          twowayLivedata.setValue(textString);
        }
      }
    }
  };
  /**
   * Copies the checked state of the checkbox in slot 4 into the SignView.isPwdVisible() LiveData,
   * with the same null guards.
   */
  public InverseBindingListener pwdCheckandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = mboundView4.isChecked();
      SignView signView = mSignView;
      if (signView != null) {
        MutableLiveData<Boolean> twowayLivedata = signView.isPwdVisible();
        if (twowayLivedata != null) {
          twowayLivedata.setValue(checked);
        }
      }
    }
  };
  /**
   * Copies agreementCheck's checked state into SignView.isAgreement(), guarded the same way
   * against a missing SignView or LiveData.
   */
  public InverseBindingListener agreementCheckandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = agreementCheck.isChecked();
      SignView signView = mSignView;
      if (signView != null) {
        MutableLiveData<Boolean> twowayLivedata = signView.isAgreement();
        if (twowayLivedata != null) {
          twowayLivedata.setValue(checked);
        }
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x400. Every
   * later read and write happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 here is the count of bound views (indices 0 to 8, and tvPrivacy at 9), while 8 passed to super is the
    // count of observed LiveData fields; the two must not be swapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot of the bindings array to its view type. Slots 5, 2, 3, 7, 8 and 9 fill the
   * base-class fields in constructor order.
   */
  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 8
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (com.cydario.commonlib.widget.ClearEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tag each bound view carried in the layout, now that mapBindings has used it to
    // find the view.
    this.loginButton.setTag(null);
    this.accountEdit.setTag(null);
    this.passwordEdit.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
    this.mboundView6.setTag(null);
    this.changeButton.setTag(null);
    this.agreementCheck.setTag(null);
    // Links the root view to this binding. invalidateAll then queues the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x400 is part of every mask in executeBindings. That
      // single bit refreshes every view and also attaches the two-way listeners.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one left by a callback that arrived after the
      // last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.signView or BR.viewModel and leaves both variables
   * untouched. A value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.signView == variableId) {
      setSignView((com.cydario.login.ui.view.SignView) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.cydario.login.ui.viewmodule.SignViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSignView(@Nullable SignView SignView) {
    // The field is written outside the lock; only the dirty bit is guarded. Bit 0x100 is in every
    // SignView mask, so all eight LiveData values are re-read and re-observed from the new object.
    this.mSignView = SignView;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.signView);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SignViewModel ViewModel) {
    // Bit 0x200 re-binds the three click listeners. With a null view model those listeners come
    // out null, so the clicks are removed.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuiderLogin((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeTitle((MutableLiveData<CharSequence>) object, fieldId);
      case 2 :
        return onChangePassword((MutableLiveData<CharSequence>) object, fieldId);
      case 3 :
        return onChangePwdVisible((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeTextChange((MutableLiveData<CharSequence>) object, fieldId);
      case 5 :
        return onChangeLogin((MutableLiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeAccount((MutableLiveData<CharSequence>) object, fieldId);
      case 7 :
        return onChangeAgreement((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId BR._all marks the bit and returns true; any other fieldId is ignored. The seven
   * handlers below follow the same pattern, each with the next bit up to 0x80.
   */
  public final boolean onChangeQuiderLogin(MutableLiveData<Integer> SignViewQuiderLogin, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitle(MutableLiveData<CharSequence> SignViewTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangePassword(MutableLiveData<CharSequence> SignViewPassword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangePwdVisible(MutableLiveData<Boolean> SignViewPwdVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTextChange(MutableLiveData<CharSequence> SignViewTextChange, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLogin(MutableLiveData<Boolean> SignViewLogin, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeAccount(MutableLiveData<CharSequence> SignViewAccount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeAgreement(MutableLiveData<Boolean> SignViewAgreement, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the dirty bits in one locked step. A change that arrives while views are
    // being updated then sets a fresh bit for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts as null, false or 0, and that is what the views receive when signView or
    // the matching LiveData is null.
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> signViewLogin = null;
    java.lang.CharSequence signViewPasswordGet = null;
    java.lang.CharSequence signViewTitleGet = null;
    com.cydario.login.ui.view.SignView signView = mSignView;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> signViewQuiderLogin = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> signViewTitle = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> signViewPwdVisible = null;
    android.view.View.OnClickListener viewModelOnClickChangeAndroidViewViewOnClickListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> signViewTextChange = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> signViewAgreement = null;
    java.lang.CharSequence signViewAccountGet = null;
    android.view.View.OnClickListener viewModelNextAndroidViewViewOnClickListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> signViewPassword = null;
    boolean signViewPwdVisibleGet = false;
    android.view.View.OnClickListener viewModelOnClickQuiderLoginAndroidViewViewOnClickListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> signViewAccount = null;
    int signViewQuiderLoginGetValue = 0;
    java.lang.CharSequence signViewTextChangeGet = null;
    com.cydario.login.ui.viewmodule.SignViewModel viewModel = mViewModel;
    boolean signViewLoginGetValue = false;
    boolean signViewAgreementGetValue = false;

    // 0x5ff is the union of the eight SignView masks below, and each mask combines its own
    // LiveData bit with 0x100 and 0x400. For example, a password change alone leaves dirty at 0x4:
    // 0x4 & 0x504 re-reads the password, while 0x4 & 0x502 is 0, so the title is skipped.
    if ((dirtyFlags & 0x5ffL) != 0) {
      if ((dirtyFlags & 0x501L) != 0) {
          // read signView != null ? signView.isQuiderLogin() : null
          signViewQuiderLogin = (signView != null) ? signView.isQuiderLogin() : null;
          // Points observation slot 0 at the current LiveData in place of the previous SignView's,
          // so onFieldChange(0, …) follows whichever object is bound now.
          updateLiveDataRegistration(0, signViewQuiderLogin);
          // read androidx.databinding.ViewDataBinding.safeUnbox(signView != null ? signView.isQuiderLogin().getValue() : null)
          signViewQuiderLoginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(signViewQuiderLogin != null ? signViewQuiderLogin.getValue() : null);
      }
      if ((dirtyFlags & 0x502L) != 0) {
          // read signView != null ? signView.getTitle() : null
          signViewTitle = (signView != null) ? signView.getTitle() : null;
          updateLiveDataRegistration(1, signViewTitle);
          // read signView != null ? signView.getTitle().getValue() : null
          signViewTitleGet = (signViewTitle != null) ? signViewTitle.getValue() : null;
      }
      if ((dirtyFlags & 0x504L) != 0) {
          // read signView != null ? signView.getPassword() : null
          signViewPassword = (signView != null) ? signView.getPassword() : null;
          updateLiveDataRegistration(2, signViewPassword);
          // read signView != null ? signView.getPassword().getValue() : null
          signViewPasswordGet = (signViewPassword != null) ? signViewPassword.getValue() : null;
      }
      if ((dirtyFlags & 0x508L) != 0) {
          // read signView != null ? signView.isPwdVisible() : null
          signViewPwdVisible = (signView != null) ? signView.isPwdVisible() : null;
          updateLiveDataRegistration(3, signViewPwdVisible);
          // read androidx.databinding.ViewDataBinding.safeUnbox(signView != null ? signView.isPwdVisible().getValue() : null)
          signViewPwdVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(signViewPwdVisible != null ? signViewPwdVisible.getValue() : null);
      }
      if ((dirtyFlags & 0x510L) != 0) {
          // read signView != null ? signView.getTextChange() : null
          signViewTextChange = (signView != null) ? signView.getTextChange() : null;
          updateLiveDataRegistration(4, signViewTextChange);
          // read signView != null ? signView.getTextChange().getValue() : null
          signViewTextChangeGet = (signViewTextChange != null) ? signViewTextChange.getValue() : null;
      }
      if ((dirtyFlags & 0x520L) != 0) {
          // read signView != null ? signView.isLogin() : null
          signViewLogin = (signView != null) ? signView.isLogin() : null;
          updateLiveDataRegistration(5, signViewLogin);
          // read androidx.databinding.ViewDataBinding.safeUnbox(signView != null ? signView.isLogin().getValue() : null)
          signViewLoginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(signViewLogin != null ? signViewLogin.getValue() : null);
      }
      if ((dirtyFlags & 0x540L) != 0) {
          // read signView != null ? signView.getAccount() : null
          signViewAccount = (signView != null) ? signView.getAccount() : null;
          updateLiveDataRegistration(6, signViewAccount);
          // read signView != null ? signView.getAccount().getValue() : null
          signViewAccountGet = (signViewAccount != null) ? signViewAccount.getValue() : null;
      }
      if ((dirtyFlags & 0x580L) != 0) {
          // read signView != null ? signView.isAgreement() : null
          signViewAgreement = (signView != null) ? signView.isAgreement() : null;
          updateLiveDataRegistration(7, signViewAgreement);
          // read androidx.databinding.ViewDataBinding.safeUnbox(signView != null ? signView.isAgreement().getValue() : null)
          signViewAgreementGetValue = androidx.databinding.ViewDataBinding.safeUnbox(signViewAgreement != null ? signViewAgreement.getValue() : null);
      }
    }
    // Runs when the view model was replaced or a full pass is due, and only if the view model is
    // non-null. Otherwise the three listener locals stay null.
    if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
          // read viewModel::onClickChange
          if (mViewModelOnClickChangeAndroidViewViewOnClickListener == null) {
            mViewModelOnClickChangeAndroidViewViewOnClickListener = new ChangeClickListener();
          }
          // bind returns the same cached instance, now pointing at the current view model.
          viewModelOnClickChangeAndroidViewViewOnClickListener = mViewModelOnClickChangeAndroidViewViewOnClickListener.bind(viewModel);
          // read viewModel::onClickQuiderLogin
          if (mViewModelOnClickQuiderLoginAndroidViewViewOnClickListener == null) {
            mViewModelOnClickQuiderLoginAndroidViewViewOnClickListener = new QuiderLoginClickListener();
          }
          viewModelOnClickQuiderLoginAndroidViewViewOnClickListener = mViewModelOnClickQuiderLoginAndroidViewViewOnClickListener.bind(viewModel);
          // read viewModel::next
          if (mViewModelNextAndroidViewViewOnClickListener == null) {
            mViewModelNextAndroidViewViewOnClickListener = new NextClickListener();
          }
          viewModelNextAndroidViewViewOnClickListener = mViewModelNextAndroidViewViewOnClickListener.bind(viewModel);
    }
    // The title is written to both the login button and the text view in slot 1.
    if ((dirtyFlags & 0x502L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, signViewTitleGet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, signViewTitleGet);
    }
    if ((dirtyFlags & 0x520L) != 0) {
        // A null isLogin value unboxes to false, so the button stays disabled until the LiveData
        // holds true.
        this.loginButton.setEnabled(signViewLoginGetValue);
    }
    // This block also runs after the view model is set to null. In that case null listeners are
    // installed and the three views stop reacting to clicks.
    if ((dirtyFlags & 0x600L) != 0) {
        this.loginButton.setOnClickListener(viewModelNextAndroidViewViewOnClickListener);
        this.mboundView6.setOnClickListener(viewModelOnClickQuiderLoginAndroidViewViewOnClickListener);
        this.changeButton.setOnClickListener(viewModelOnClickChangeAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x540L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, signViewAccountGet);
    }
    // Runs only on a full pass. The four inverse listeners are fixed fields, so attaching them
    // after construction or invalidateAll is enough; they read mSignView when they fire, not when
    // they are attached.
    if ((dirtyFlags & 0x400L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEditandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, pwdCheckandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreementCheckandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x504L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, signViewPasswordGet);
    }
    if ((dirtyFlags & 0x508L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, signViewPwdVisibleGet);
    }
    if ((dirtyFlags & 0x501L) != 0) {
        // The raw Integer goes straight to setVisibility, so the LiveData has to hold one of the
        // View visibility constants.
        this.mboundView6.setVisibility(signViewQuiderLoginGetValue);
    }
    if ((dirtyFlags & 0x510L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changeButton, signViewTextChangeGet);
    }
    if ((dirtyFlags & 0x580L) != 0) {
        // A null agreement value unboxes to false and unchecks the box.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheck, signViewAgreementGetValue);
    }
  }
  // Listener Stub Implementations
  public static class ChangeClickListener implements android.view.View.OnClickListener{
        public SignViewModel value;
        /**
         * Returns null for a null view model so that no listener gets installed; otherwise it
         * returns this instance, now pointing at the new view model.
         */
        public ChangeClickListener bind(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the view model passed to the last bind. The instance is only installed
            // on a view after bind has received a non-null value.
            this.value.onClickChange(arg0); 
        }
    }
        /**
         * Has the same shape as ChangeClickListener, but forwards clicks to onClickQuiderLogin; it
         * is installed on the view in slot 6.
         */
        public static class QuiderLoginClickListener implements android.view.View.OnClickListener{
        public SignViewModel value;
        public QuiderLoginClickListener bind(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickQuiderLogin(arg0); 
        }
    }
        /**
         * Forwards clicks to the view model's next(View) and is installed on loginButton.
         */
        public static class NextClickListener implements android.view.View.OnClickListener{
        public SignViewModel value;
        public NextClickListener bind(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.next(arg0); 
        }
    }

}
