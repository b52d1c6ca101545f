// Stand-in for com.pacoworks.rxsealedunions.generic.GenericUnions (RxSealedUnions 1.x, served only
// from JitPack): hands out a factory of four-slot unions. Only the members the app calls are here.
package com.pacoworks.rxsealedunions.generic;

import com.pacoworks.rxsealedunions.Union4;

import rx.functions.Func1;

public final class GenericUnions {

    private GenericUnions() {
    }

    public static <A, B, C, D> Union4.Factory<A, B, C, D> quartetFactory() {
        return new Union4.Factory<A, B, C, D>() {
            @Override
            public Union4<A, B, C, D> first(A value) {
                return new Quartet<>(0, value);
            }

            @Override
            public Union4<A, B, C, D> second(B value) {
                return new Quartet<>(1, value);
            }

            @Override
            public Union4<A, B, C, D> third(C value) {
                return new Quartet<>(2, value);
            }

            @Override
            public Union4<A, B, C, D> fourth(D value) {
                return new Quartet<>(3, value);
            }
        };
    }

    /** The slot says which of the four types the value has. */
    private static final class Quartet<A, B, C, D> implements Union4<A, B, C, D> {
        private final int slot;
        private final Object value;

        Quartet(int slot, Object value) {
            this.slot = slot;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <R> R join(Func1<A, R> mapFirst, Func1<B, R> mapSecond, Func1<C, R> mapThird, Func1<D, R> mapFourth) {
            switch (slot) {
                case 0:
                    return mapFirst.call((A) value);
                case 1:
                    return mapSecond.call((B) value);
                case 2:
                    return mapThird.call((C) value);
                default:
                    return mapFourth.call((D) value);
            }
        }
    }
}
