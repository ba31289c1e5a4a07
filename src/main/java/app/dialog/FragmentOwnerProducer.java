package app.dialog;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the view model owner.
 */
public final class FragmentOwnerProducer extends yd.i_2 implements xd.a_2 {
    public final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
