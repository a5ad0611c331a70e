/*
 * Builds and returns a new set of 47 integer codes, listed in ascending order, and each call gives
 * the caller its own mutable set.
 */
package com.calteria.app;

import java.util.HashSet;
import java.util.Set;

public class CountryCodes {
    public static Set<Integer> getCountryCodes() {
        // Initial capacity 62 rounds up to a 64-slot table, and with the 0.75 load factor that
        // holds 48 entries, so the 47 additions below never trigger a rehash.
        Set<Integer> countryCodes = new HashSet<>(62);
        countryCodes.add(7);
        countryCodes.add(27);
        countryCodes.add(30);
        countryCodes.add(31);
        countryCodes.add(34);
        countryCodes.add(36);
        countryCodes.add(39);
        countryCodes.add(43);
        countryCodes.add(44);
        countryCodes.add(49);
        countryCodes.add(52);
        countryCodes.add(54);
        countryCodes.add(55);
        countryCodes.add(58);
        countryCodes.add(61);
        countryCodes.add(62);
        countryCodes.add(63);
        countryCodes.add(64);
        countryCodes.add(66);
        countryCodes.add(81);
        countryCodes.add(84);
        countryCodes.add(90);
        countryCodes.add(91);
        countryCodes.add(94);
        countryCodes.add(95);
        countryCodes.add(255);
        countryCodes.add(350);
        countryCodes.add(351);
        countryCodes.add(352);
        countryCodes.add(358);
        countryCodes.add(359);
        countryCodes.add(372);
        countryCodes.add(373);
        countryCodes.add(380);
        countryCodes.add(381);
        countryCodes.add(385);
        countryCodes.add(505);
        countryCodes.add(506);
        countryCodes.add(595);
        countryCodes.add(675);
        countryCodes.add(676);
        countryCodes.add(679);
        countryCodes.add(855);
        countryCodes.add(856);
        countryCodes.add(971);
        countryCodes.add(972);
        countryCodes.add(995);
        // A fresh HashSet is built on every call, so one caller adding or removing codes does not
        // change what a later call returns.
        return countryCodes;
    }
}
