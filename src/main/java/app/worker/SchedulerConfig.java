/*
 * Immutable value that holds a Clock and a map from TransportKey to config values, rejects nulls
 * at construction and defines equality over both fields.
 */
package app.worker;

import text.ToStringBuilder;

import keys.TransportKey;

import time.Clock;

import java.util.Map;

public final class SchedulerConfig extends AlphaFragment {
   public final Clock clock;
   public final Map<TransportKey, AlphaFragment.ConfigValue> values;

   @Override
   public final String toString() {
      return ToStringBuilder.start("SchedulerConfig{clock=").append(clock).append(", values=").append(values).append("}").toString();
   }

   /**
    * Both arguments are required; the clock is checked first, so passing two nulls gives "Null
    * clock".
    */
   public SchedulerConfig(Clock clock, Map<TransportKey, AlphaFragment.ConfigValue> values) {
      if (clock == null) {
         throw new NullPointerException("Null clock");
      } else {
         this.clock = clock;
         if (values == null) {
            throw new NullPointerException("Null values");
         } else {
            this.values = values;
         }
      }
   }

   @Override
   public final Clock getClock() {
      return this.clock;
   }

   @Override
   public final Map<TransportKey, AlphaFragment.ConfigValue> getValues() {
      return this.values;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof AlphaFragment) {
         AlphaFragment other = (AlphaFragment) o;
         return this.clock.equals(other.getClock()) && this.values.equals(other.getValues());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the clock and values hashes with the multiplier 1000003, using the same two
      // fields that equals compares.
      return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
   }
}
