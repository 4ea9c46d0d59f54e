/*
 * Stand-in for Firebase JobDispatcher's Job and Job.Builder: which service runs, under which tag,
 * when and whether again.
 */
package com.firebase.jobdispatcher;

public class Job {

    final Class<? extends JobService> service;
    final String tag;
    final Trigger trigger;
    final boolean recurring;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.trigger = builder.trigger;
        this.recurring = builder.recurring;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private Trigger trigger = Trigger.NOW;
        private boolean recurring;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * Ignored: alarms end at reboot, while the real Lifetime.FOREVER keeps a job across it.
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        /** The driver keeps one alarm per tag, so a job always replaces its tag's earlier one. */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        /** Network, charging and idle constraints are not checked by the alarm-based driver. */
        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
