/*
 * Defines a metric descriptor API and one default implementation that only checks its inputs and
 * hands out a shared recorder whose record method does nothing. The static create method delegates
 * to DefaultMetricDescriptor, whose constructor passes each argument and its name to bu4.qv and
 * keeps only the number of label keys. getRecorder later compares the label value list's size with
 * that number, so descriptor and recorder stay consistent without storing any label data.
 */
package com.calteria.app;

import javax.annotation.concurrent.ThreadSafe;
import java.util.List;

@ThreadSafe
public abstract class MetricDescriptor  {

    public static MetricDescriptor create(
            String name,
            String description,
            String unit,
            List<nu4> labelKeys) {
        return DefaultMetricDescriptor.create(name, description, unit, labelKeys);
    }

    public abstract DoubleRecorder getDoubleRecorder();

    public abstract DoubleRecorder getRecorder(List<ou4> labelValues);


    public abstract void close();

    public abstract void validateLabelValues(List<ou4> labelValues);

    public abstract static class DoubleRecorder {
        public abstract void record(double value);
    }

    public static final class DefaultMetricDescriptor extends MetricDescriptor {
        /**
         * Label key count fixed at construction; the only state kept, compared with each label
         * value list in getRecorder.
         */
        public final int labelKeysSize;

        public static DefaultMetricDescriptor create(
                String name,
                String description,
                String unit,
                List<nu4> labelKeys) {
            return new DefaultMetricDescriptor(name, description, unit, labelKeys);
        }

        @Override
        public NoopDoubleRecorder getDoubleRecorder() {
            return NoopDoubleRecorder.getInstance();
        }

        @Override
        public NoopDoubleRecorder getRecorder(final List<ou4> labelValues) {
            bu4.vg(
                    bu4.qv(labelValues, "labelValues"), "labelValue");
            // Passes whether the counts match plus the message, e.g. two keys with three values
            // gives false.
            bu4.he(
                    labelKeysSize == labelValues.size(),
                    "Label Keys and Label Values don't have same size.");
            // Every label combination gets the same instance, so nothing is tracked per label set.
            return NoopDoubleRecorder.getInstance();
        }

        @Override
        public void validateLabelValues(final List<ou4> labelValues) {
            // Unlike getRecorder, only the list itself goes to bu4.qv; its elements and size are
            // not compared here.
            bu4.qv(labelValues, "labelValues");
        }

        @Override
        public void close() {
            // Nothing to close
        }

        public DefaultMetricDescriptor(
                String name, String description, String unit, List<nu4> labelKeys) {
            bu4.qv(name, "name");
            bu4.qv(description, "description");
            bu4.qv(unit, "unit");
            bu4.vg(
                    bu4.qv(labelKeys, "labelKeys"), "labelKey");
            // Only the size survives; name, description, unit and the keys themselves are not
            // stored.
            this.labelKeysSize = labelKeys.size();
        }

        public static final class NoopDoubleRecorder extends DoubleRecorder {
            /**
             * One shared instance is enough because record ignores its argument and holds no
             * state.
             */
            public static final NoopDoubleRecorder INSTANCE = new NoopDoubleRecorder();

            public static NoopDoubleRecorder getInstance() {
                return INSTANCE;
            }

            @Override
            public void record(double value) {}
        }
    }
}
