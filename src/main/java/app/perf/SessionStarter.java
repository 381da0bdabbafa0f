package app.perf;

import yb.d_2;

/**
 * Holds no state; every call to a() repeats the same two reads.
 */
public final class SessionStarter implements md.a_2.a_3 {

    @Override
    public final void a() {
        // Reading the logger and fetching the component forces both to be initialized.
        pd.a_2 androidLogger = ld.a_2.e;
        ld.a_2 performance = d_2.c().b(ld.a_2.class);
    }
}
