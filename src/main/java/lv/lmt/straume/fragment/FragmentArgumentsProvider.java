/*
 * Zero-argument producer that returns the held fragment's arguments bundle and is used to back a
 * navigation-arguments lazy. When the bundle is null it fails fast with an IllegalStateException
 * naming the fragment.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      Bundle arguments = this.fragment.getArguments();
      // A fragment created without arguments fails here on first argument access.
      if(arguments == null) {
         throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment)
                 .append(" has null arguments").toString());
      }
      return arguments;
   }
}
