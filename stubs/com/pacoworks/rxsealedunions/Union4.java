// Stand-in for com.pacoworks.rxsealedunions.Union4 (RxSealedUnions 1.x, served only from JitPack):
// a value that holds exactly one of four types. Only the members the app calls are here.
package com.pacoworks.rxsealedunions;

import rx.functions.Func1;

public interface Union4<First, Second, Third, Fourth> {

    /** Applies the function for the type held and returns its result. */
    <R> R join(Func1<First, R> mapFirst, Func1<Second, R> mapSecond, Func1<Third, R> mapThird, Func1<Fourth, R> mapFourth);

    /** Creates a union holding one value in the given slot. */
    interface Factory<First, Second, Third, Fourth> {
        Union4<First, Second, Third, Fourth> first(First value);

        Union4<First, Second, Third, Fourth> second(Second value);

        Union4<First, Second, Third, Fourth> third(Third value);

        Union4<First, Second, Third, Fourth> fourth(Fourth value);
    }
}
