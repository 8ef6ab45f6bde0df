/*
 * Three untyped slots are reused by two callbacks. invoke forwards a listener event to a_2.s with
 * the slots cast to event time, j_2 and m_2. onClick forwards a debugger list click to the
 * ui.a.d_2 static a with the slots cast to that adapter, a List and n_2.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;

import java.util.List;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, d_2.a_2 {
    public final Object adapter;
    public final Object items;
    public final Object config;

    public q_2(Object adapter, Object items, Object config) {
        this.adapter = adapter;
        this.items = items;
        this.config = config;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.s((b_2.a_2) adapter, (com.applovin.exoplayer2.h.j_2) items, (m_2) config, (b_2) obj);
    }

    @Override // com.applovin.impl.mediation.debugger.ui.d.d_2.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 row) {
        // The slots must hold the types for whichever callback the instance was built for;
        // otherwise the casts throw ClassCastException.
        com.applovin.impl.mediation.debugger.ui.a.d_2.a((com.applovin.impl.mediation.debugger.ui.a.d_2) adapter, (List) items,
                (com.applovin.impl.sdk.n_2) config, item, row);
    }
}
