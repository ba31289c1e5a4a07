package lv.lmt.straume.fragment;

import java.util.Objects;

import od.m_2;

import u.f_2;

import xd.l_2;

/**
 * Function object bound to a ConsentFragment that opens consentPageFragment, passing its non-null
 * string argument under the "page_id" key.
 */
public final class ConsentReadTermsFunction
extends yd.h_2
implements l_2 {
    public ConsentReadTermsFunction(Object object) {
        super(1, object, ConsentFragment.class, "readTerms", "readTerms(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        f_2.o(string, "p0");
        ConsentFragment fragment = (ConsentFragment)this.j;
        int index = ConsentFragment.DEFAULT_INDEX;
        Objects.requireNonNull(fragment);
        d.c_2.d(fragment).j(lv.lmt.straume.R.id.consentPageFragment, d.d_2.b(new od.h_2<>("page_id", string)));
        return m_2.a;
    }
}
