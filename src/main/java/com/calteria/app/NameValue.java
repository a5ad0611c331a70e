/*
 * Immutable wrapper around one non-null string. Equality and hashing depend only on that string.
 * Equality also accepts any other Naming.Name whose getAsString matches.
 */
package com.calteria.app;

public final class NameValue extends Naming.Name {

    public final String asString;

    public NameValue(
            String asString) {
        // Rejecting null here lets equals and hashCode use asString without further checks.
        if (asString == null) {
            throw new NullPointerException("Null asString");
        }
        this.asString = asString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Naming.Name) {
            Naming.Name that = (Naming.Name) o;
            return (this.asString.equals(that.getAsString()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Since h$ starts at 1, the result is 1000003 XOR the string's hash.
        h$ *= 1000003;
        h$ ^= this.asString.hashCode();
        return h$;
    }

    @Override
    public String getAsString() {
        return asString;
    }

    @Override
    public String toString() {
        return "Name{"
                + "asString=" + asString
                + "}";
    }

}
