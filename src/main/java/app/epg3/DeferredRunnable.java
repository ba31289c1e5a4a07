package app.epg3;

import android.view.Surface;

import java.util.Objects;

import app.epg3.i0_2;
import app.epg3.k_2;
import app.epg3.v;

// Runnable whose kind selects which deferred action runs.
public final class DeferredRunnable implements Runnable {
    /**
     * Kind 0 delivers a message and every other value runs the surface branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DeferredRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                v playerInternal = (v) this.owner;
                i0_2 message = (i0_2) this.payload;
                Objects.requireNonNull(playerInternal);
                try {
                    playerInternal.c(message);
                    return;
                } catch (k_2 e) {
                    d1.f_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            default:
                // This branch needs owner to be a q6.k_2.a_2 and payload to be a Surface.
                q6.k_2 target = ((q6.k_2.a_2) this.owner).b;
                Surface surface = (Surface) this.payload;
                int i = p6.b0_2.a;
                target.e(surface);
                return;
        }
    }
}
