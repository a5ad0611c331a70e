/*
 * Maintains a solver goal row whose terms are variables kept in ascending id order. Each variable
 * carries a nine-slot strength vector, compared from the highest slot down. Rows are folded in
 * through updateFromRow, which scales the substituted row's pivot vector into each of its
 * variables, inserting newcomers and dropping any whose vector cancels to zero; addError seeds a
 * single unit slot. getPivotCandidate then scans the sorted list for the lexicographically
 * smallest negative vector. One shared GoalCursor is repointed at a variable before each vector
 * operation, and each variable's inGoal flag tracks membership so insertion and removal stay in
 * step.
 */
package com.calteria.app;

import java.util.Arrays;
import java.util.Comparator;

public class GoalRow extends ArrayRow {
    /**
     * Magnitudes below this are snapped to exactly zero after every addition or scaling, so
     * round-off such as 3e-5 cannot keep a variable in the goal or decide a sign test.
     */
    public static final float EPSILON = 1.0E-4f;
    public static final int INVALID_INDEX = -1;
    public static final boolean DEBUG = false;
    public SolverCache system;
    /**
     * Single reusable cursor: every caller sets its variable first, so nested use would redirect
     * another caller's target.
     */
    public GoalCursor cursor = new GoalCursor(this);
    /**
     * Live entries occupy indices below size and stay sorted by ascending id; slots at or beyond
     * size hold stale references.
     */
    public SolverVariable[] variables = new SolverVariable[128];
    /**
     * Scratch array used only while re-sorting in insertSorted.
     */
    public SolverVariable[] sortBuffer = new SolverVariable[128];
    public int size = 0;
    public int capacity = 128;

    /**
     * Views the strength vector of whichever variable it currently points at and applies
     * comparisons and arithmetic to that vector in place.
     */
    public class GoalCursor implements Comparable {
        public SolverVariable variable;
        public GoalRow owner;

        public GoalCursor(GoalRow owner) {
            this.owner = owner;
        }

        /**
         * Orders by id difference, treating the other object as a SolverVariable.
         */
        @Override public int compareTo(Object other) {
            SolverVariable otherVariable = (SolverVariable) other;
            return variable.id - otherVariable.id;
        }

        /**
         * The sign of the highest nonzero slot decides, e.g. slot 8 = 0 and slot 5 = -2 gives
         * true; an all-zero vector gives false.
         */
        public final boolean isNegative() {
            for (int i = 8; i >= 0; i--) {
                float value = variable.strengthVector[i];
                if (value > 0) {
                    return false;
                } else if (value < 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Lexicographic comparison starting at slot 8, where the first slot in which the two
         * differ decides: slot8 = -1 is less than slot8 = 0 with slot7 = -5. Equal vectors return
         * false.
         */
        public final boolean isLess(SolverVariable otherVariable) {
            for (int i = 8; i >= 0; i--) {
                float value = otherVariable.strengthVector[i];
                float fromValue = variable.strengthVector[i];
                if (fromValue == value) {
                    continue;
                }
                return fromValue < value;
            }
            return false;
        }

        public final boolean isZero() {
            for (int i = 0; i < 9; i++) {
                if (variable.strengthVector[i] != 0) {
                    return false;
                }
            }
            return true;
        }

        public void setVariable(SolverVariable variable) {
            this.variable = variable;
        }

        public void reset() {
            Arrays.fill(variable.strengthVector, 0);
        }

        /**
         * Adds the element's vector slot by slot, snapping near-zero sums to zero; goal membership
         * is not changed here.
         */
        public void add(SolverVariable element) {
            for (int i = 0; i < 9; i++) {
                variable.strengthVector[i] += element.strengthVector[i];
                if (Math.abs(variable.strengthVector[i]) < EPSILON) {
                    variable.strengthVector[i] = 0;
                }
            }
        }

        /**
         * Returns whether the target is new to the goal. For a member, element times value is
         * accumulated, and the member is removed once every slot cancels, e.g. 0.5 + (-1 ×
         * 0.49998) = 0.00002 snaps to zero. For a non-member the vector is overwritten rather than
         * added to, discarding leftover values, and the caller must then insert it.
         */
        public boolean addScaled(SolverVariable element, float value) {
            if (variable.inGoal) {
                boolean allValuesAreZero = true;
                for (int i = 0; i < 9; i++) {
                    variable.strengthVector[i] += element.strengthVector[i] * value;
                    if (Math.abs(variable.strengthVector[i]) < EPSILON) {
                        variable.strengthVector[i] = 0;
                    } else {
                        allValuesAreZero = false;
                    }
                }
                if (allValuesAreZero) {
                    GoalRow.removeFromRow(GoalRow.this, variable);
                }
                return false;
            }

            for (int i = 0; i < 9; i++) {
                float amount = element.strengthVector[i];
                if (amount == 0) {
                    variable.strengthVector[i] = 0;
                } else {
                    float result = value * amount;

                    variable.strengthVector[i] = Math.abs(result) < EPSILON ? 0 : result;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    result += variable.strengthVector[i] + " ";
                }
            }
            result += "] " + variable;
            return result;
        }
    }

    public GoalRow(SolverCache system) {
        super(system);
        this.system = system;
    }

    /**
     * Appends, then re-sorts only when the new id is below the previous last id; otherwise
     * appending already keeps ascending order. Full arrays double, e.g. 128 to 256. Marks the
     * variable as in the goal and registers this row with it, so callers must skip variables
     * already present to avoid duplicates.
     */
    private final void insertSorted(SolverVariable variable) {
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = variable;
        size++;

        if (size > 1 && variables[size - 2].id > variable.id) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }
            Arrays.sort(sortBuffer, 0, size, new Comparator<SolverVariable>() {
                @Override
                public int compare(SolverVariable o1, SolverVariable o2) {
                    return o1.id - o2.id;
                }
            });
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }

        variable.inGoal = true;
        variable.addToRow(this);
    }

    /**
     * Resets only the count and constant; old array slots are overwritten by later inserts.
     */
    @Override public void clear() {
        size = 0;
        constantValue = 0;
    }

    @Override
    public void updateFromRow(LinearSystem system, ArrayRow goal, boolean removed) {
        // Substitutes a row for its pivot variable: each entry variable with coefficient c
        // receives c times the pivot's strength vector, and c times the row's constant is added to
        // this goal's constant once per entry. The pivot itself is then removed from the goal.
        SolverVariable goalVariable = goal.variable;
        // A row without a pivot variable contributes nothing.
        if (goalVariable == null) {
            return;
        }

        ArrayRow.RowVariables goalVariables = goal.entries;
        int currentSize = goalVariables.getCurrentSize();
        for (int i = 0; i < currentSize; i++) {
            SolverVariable variable = goalVariables.getVariable(i);
            float value = goalVariables.getVariableValue(i);
            cursor.setVariable(variable);
            boolean isNew = cursor.addScaled(goalVariable, value);

            // Only variables not yet in the goal are inserted; existing members were already
            // updated in place by addScaled.
            if (isNew) {
                insertSorted(variable);
            }
            constantValue += goal.constantValue * value;
        }
        removeFromRow(this, goalVariable);
    }

    @Override public boolean isEmpty() {
        return size == 0;
    }

    /**
     * The first non-avoided variable with a negative vector becomes the candidate. Later ones
     * replace it only when lexicographically smaller, which also makes them negative. Returns null
     * when none is negative. avoid is indexed by variable id, so its length must exceed the
     * largest id present.
     */
    @Override public SolverVariable getPivotCandidate(LinearSystem system, boolean[] avoid) {
        int pivotIndex = INVALID_INDEX;
        for (int i = 0; i < size; i++) {
            SolverVariable element = variables[i];
            if (avoid[element.id]) {
                continue;
            }
            cursor.setVariable(element);
            if (pivotIndex == INVALID_INDEX) {
                if (cursor.isNegative()) {
                    pivotIndex = i;
                }
            } else if (cursor.isLess(variables[pivotIndex])) {
                pivotIndex = i;
            }
        }

        if (pivotIndex == INVALID_INDEX) {
            return null;
        }
        return variables[pivotIndex];
    }

    @Override
    public String toString() {
        String result = " goal -> (" + constantValue + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable element = variables[i];
            cursor.setVariable(element);
            result += cursor + " ";
        }
        return result;
    }

    /**
     * Static entry point that GoalCursor uses to drop a variable from its enclosing row.
     */
    public static void removeFromRow(GoalRow goalRow, SolverVariable variable) {
        goalRow.removeVariable(variable);
    }

    /**
     * Finds the variable by reference and shifts later entries left, which keeps id order; a
     * variable that is not present is ignored.
     */
    private final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < (size); i++) {
            if (variables[i] == variable) {

                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public void addError(SolverVariable array) {
        // Seeds the variable with a 1 in its strength slot and zeros elsewhere, e.g. strength 2
        // puts 1 in slot 2; strength must be a valid index into the vector.
        cursor.setVariable(array);
        cursor.reset();
        array.strengthVector[array.strength] = 1;
        insertSorted(array);
    }
}
