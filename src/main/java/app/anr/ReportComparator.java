/*
 * Orders AnrReport objects by calling compareByTime on the first report; the uploader sorts ready
 * reports with the shared INSTANCE before choosing which ones to send.
 */
package app.anr;

import java.util.Comparator;

import anrdata.AnrReport;

import kotlinjvm.Intrinsics;

public final class ReportComparator<T> implements Comparator {
   public static final ReportComparator INSTANCE = new ReportComparator<>();

   @Override
   public final int compare(Object o1, Object o2) {
      AnrReport first = (AnrReport) o1;
      AnrReport second = (AnrReport) o2;
      Intrinsics.checkNotNullExpressionValue(second, "o2");
      return first.compareByTime(second);
   }
}
