/*
 * Connects a ProfileUiModel to the profile edit views and to an included back button binding.
 * Construction maps seventeen slots, adopts the included binding as a child and calls
 * invalidateAll; after that, setProfile stores the model and sets bit 0x1 before requesting a
 * rebind. executeBindings pushes profile-derived values when bit 0x1 or 0x2 is set, but installs
 * the 15-character name limit only when 0x2 is set. The limit is therefore applied after
 * invalidateAll but not on a plain profile change. Every pass ends by running the child binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;

public class ProfileEditBindingImpl extends ProfileEditBinding {

  /**
   * Declares that the view in slot 0 contains the back button include, whose binding goes into
   * slot 5; 17 is the total slot count.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sIncludes = new ViewDataBinding.IncludedLayouts(17);
      sIncludes.setIncludes(0
              , new String[] {"back_button_view"}
              , new int[] {5}
              , new int[] {lv.lmt.straume.R.layout.back_button_view});
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.choose_profile_tv, 6);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_image_ll, 7);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_image_cl, 8);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_image_fl, 9);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_image_iv, 10);
      sViewsWithIds.put(lv.lmt.straume.R.id.change_profile_picture_label_tv, 11);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_name_ll, 12);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_name_label_tv, 13);
      sViewsWithIds.put(lv.lmt.straume.R.id.is_child_ll, 14);
      sViewsWithIds.put(lv.lmt.straume.R.id.profile_is_child_label_tv, 15);
      sViewsWithIds.put(lv.lmt.straume.R.id.save_btn, 16);
  }
  /**
   * Bit 0x1 means the profile changed and bit 0x2 means a full invalidation. The flags start with
   * all bits set and become 0x2 once the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  /**
   * Child binding of the included back button layout, registered with setContainedBinding so this
   * binding acts as its container.
   */
  public final AbstractBackButtonBinding backButton2;

  public ProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (android.widget.Button) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.CheckBox) bindings[3]
      , (android.widget.FrameLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (android.widget.FrameLayout) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[13]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.EditText) bindings[1]
      , (android.widget.Button) bindings[16]
      );
      this.backButton.setTag(null);
      this.rootLayout.setTag(null);
      this.isChildCheckBox.setTag(null);
      this.isChildContainer.setTag(null);
      this.backButton2 = (AbstractBackButtonBinding) bindings[5];
      if (this.backButton2 != null) {
          setContainedBinding(this.backButton2);
      }
      this.nameInput.setTag(null);
      root.setTag(lv.lmt.straume.R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
      // A pending pass in the included back button also counts, so callers waiting for bindings
      // also wait for the child's work.
      if (backButton2.hasPendingBindings()) {
          return true;
      }
      return false;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Sets bit 0x2 alone, which executeBindings treats both as a profile refresh and as
              // a request to reinstall the name length filter.
              mDirtyFlags = 0x2L;
          }
      // Invalidates the child as well so that its next pass also rebinds; the rebind request below
      // covers both.
      backButton2.invalidateAll();
      requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags;
      // Copying and clearing the flags under the lock means a setProfile call during this pass
      // sets a fresh bit and triggers another pass rather than being lost.
      synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      // Reads the field once so the whole pass uses the same model, even if setProfile replaces it
      // meanwhile.
      lv.lmt.straume.model.ui.ProfileUiModel profile = this.profile;
      boolean profileIsChild = false;
      java.lang.String profileName = null;
      // delete button shown only for an existing profile (id != -1)
      boolean profileIdNotNeg1 = false;
      // child option shown only for a non-default profile
      boolean profileNotDefault = false;

      // With a null profile the defaults stand: not a child, id 0, not default and no name, so
      // both visibility flags become true.
      if ((dirtyFlags & 0x3L) != 0) {
          int profileId = 0;
          boolean profileIsDefault = false;

          if (profile != null) {
              // read profile.isChild
              profileIsChild = profile.isChild();
              // read profile.id
              profileId = profile.getId();
              // read profile.isDefault
              profileIsDefault = profile.isDefault();
              // read profile.name
              profileName = profile.getName();
          }
          if (profileIsChild) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }

          // Example: id -1 with isDefault true makes both flags false, hiding the back button view
          // and the child container; id 7 with isDefault false shows both.
          profileIdNotNeg1 = profileId != -1;
          profileNotDefault = !(profileIsDefault);
      }
      if ((dirtyFlags & 0x3L) != 0) {
          ViewBindingsKt.setVisible(this.backButton, profileIdNotNeg1);
          // Compares first and writes only a different value, avoiding a redundant setChecked
          // call.
          if (this.isChildCheckBox.isChecked() != profileIsChild) {
              this.isChildCheckBox.setChecked(profileIsChild);
          }
          ViewBindingsKt.setVisible(this.isChildContainer, profileNotDefault);
          // The adapter compares the new name with the current text, so binding the same name
          // again leaves the input untouched.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, profileName);
      }
      if ((dirtyFlags & 0x2L) != 0) {
          // limit the profile name to 15 characters, reusing an existing length filter if present
          android.text.InputFilter[] nameInputFilters = this.nameInput.getFilters();
          // Example: filters [A, LengthFilter(20)] become [A, LengthFilter(15)], and [A] becomes
          // [A, LengthFilter(15)]. An existing LengthFilter(15) is kept, and only the first length
          // filter found is checked.
          if (nameInputFilters != null) {
              boolean lengthFilterFound = false;
              for (int i = 0; i < nameInputFilters.length; i++) {
                  android.text.InputFilter filter = nameInputFilters[i];
                  if (filter instanceof android.text.InputFilter.LengthFilter) {
                      if (((android.text.InputFilter.LengthFilter) filter).getMax() != 15) {
                          nameInputFilters[i] = new android.text.InputFilter.LengthFilter(15);
                      }
                      lengthFilterFound = true;
                      break;
                  }
              }
              if (!lengthFilterFound) {
                  android.text.InputFilter[] extendedFilters = new android.text.InputFilter[nameInputFilters.length + 1];
                  System.arraycopy(nameInputFilters, 0, extendedFilters, 0, nameInputFilters.length);
                  extendedFilters[nameInputFilters.length] = new android.text.InputFilter.LengthFilter(15);
                  nameInputFilters = extendedFilters;
              }
          }
          else {
              nameInputFilters = new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(15)};
          }
          this.nameInput.setFilters(nameInputFilters);
      }
    // Runs the included back button binding after this one, whichever flags were set.
    executeBindingsOn(backButton2);
  }

  @Override
  public void setProfile(lv.lmt.straume.model.ui.ProfileUiModel Profile) {
      // Stores the model before setting the flag so that the next executeBindings reads the new
      // value.
      this.profile = Profile;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Tells registered property observers of the change before the rebind is scheduled.
      notifyPropertyChanged(12);
      super.requestRebind();
  }
}
