/*
 * Adapts SortLanguageUseCase's two-language comparison into a raw java.util.Comparator, so the
 * ordering can be used wherever a Comparator is expected. compare casts both arguments and
 * forwards them to the use case, so every ordering decision lives in that method. The other
 * members supply Comparator's composition methods. The overloads taking j$.util.function types
 * call the matching Comparator$_CC helper with this comparator. The overloads taking
 * java.util.function types convert the function through a wrapper and call the j$ overload.
 */
package com.telrotra.android.domain.interactor;

import com.telrotra.android.data.entity.LanguageModel;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import unnamed.$r8$wrapper$java$util$function$Function$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;

// Compares two languages using the ordering defined in SortLanguageUseCase.
public final class SortLanguageUseCaseComparator implements Comparator {

    /**
     * The comparator's only state; compare results come entirely from this object, so it must be
     * non-null before any comparison runs.
     */
    public final SortLanguageUseCase sortLanguageUseCase;

    public SortLanguageUseCaseComparator(SortLanguageUseCase sortLanguageUseCase) {
        this.sortLanguageUseCase = sortLanguageUseCase;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to LanguageModel, so any other element type fails with
        // ClassCastException; the negative, zero or positive result passes through unchanged.
        return sortLanguageUseCase._lambda$buildSingleUseCaseObservable$0$SortLanguageUseCase((LanguageModel) first, (LanguageModel) second);
    }

    @Override
    public Comparator reversed() {
        // Comparator$_CC builds a comparator from this one that gives the opposite order of
        // compare.
        return Comparator$_CC.$default$reversed(this);
    }

    /**
     * Adds a tie-breaker: when compare returns zero, the comparator built by Comparator$_CC falls
     * back to comparing the keys extracted by function.
     */
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function) {
        // Converts the java.util.function.Function to the j$ type, then calls the overload above,
        // so both function families end in the same Comparator$_CC helper; the other
        // java.util.function overloads below follow this pattern.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction function) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(function));
    }

    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingInt(java.util.function.ToIntFunction function) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(function));
    }

    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }

    @Override
    public Comparator thenComparingLong(java.util.function.ToLongFunction function) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(function));
    }
}
