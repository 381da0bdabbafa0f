/*
 * Collects ANR report files from a directory, keeps those that report ready, sorts them and posts
 * up to five as a JSON array under "anr_reports". When the response succeeds, those same first
 * five reports are marked uploaded. The upload is asynchronous, so marking happens in the callback
 * after postJson returns. The whole body runs inside a CrashGuard check and catch: a suppressed
 * class does nothing, and any throwable goes to CrashGuard.handleException instead of propagating.
 */
package app.anr;

import instrument.ThreadUtils;

import internal.SdkFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import anrdata.AnrFileFilter;
import anrdata.AnrReport;

import crashshield.CrashGuard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlincollections.ListUtils;
import kotlincollections.RangeIterator;

import kotlinranges.RangeUtils;

import graph.GraphRequest;
import graph.GraphResponse;

public final class AnrReportUploader {
   public static final AtomicBoolean uploading = new AtomicBoolean(false);

   public static final void uploadAnrReports() {
      // The whole body is skipped when CrashGuard reports this class as suppressed.
      if (!CrashGuard.isSuppressed(AnrReportUploader.class)) {
         try {
            if (SdkFlags.isDisabled()) {
               return;
            }

            File anrDir = ThreadUtils.getAnrDirectory();
            File[] files;
            // A null directory and a failed listing both become an empty array, so an empty JSON
            // array is still posted rather than an exception being thrown.
            if (anrDir == null) {
               files = new File[0];
            } else {
               files = anrDir.listFiles(AnrFileFilter.FILTER);
               if (files == null) {
                  files = new File[0];
               }
            }

            List<AnrReport> all = new ArrayList<>(files.length);

            for (File file : files) {
               all.add(AnrReport.Factory.fromFile(file));
            }

            List<AnrReport> filtered = new ArrayList<>();

            for (AnrReport report : all) {
               if (report.isReady()) {
                  filtered.add(report);
               }
            }

            // The callback captures this sorted list, so the reports it marks are the same leading
            // entries that were put in the array.
            final List<AnrReport> sortedReports = ListUtils.sortedWith(filtered, ReportComparator.INSTANCE);
            final JSONArray reportArray = new JSONArray();
            // At most five reports are sent per upload.
            Iterator indexIterator = RangeUtils.range(0, Math.min(sortedReports.size(), 5)).iterator();

            while (indexIterator.hasNext()) {
               reportArray.put(sortedReports.get(((RangeIterator) indexIterator).nextInt()));
            }

            ThreadUtils.postJson("anr_reports", reportArray, new GraphRequest.Callback() {
               @Override
               public final void onCompleted(GraphResponse response) {
                  try {
                     if (response.error == null) {
                        JSONObject resp = response.json;
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean; the catch below ignores it, and nothing is marked.
                        if (resp != null && resp.getBoolean("success")) {
                           // With 8 ready reports, sortedReports 0 to 4 are marked and the other
                           // three stay unmarked.
                           for (AnrReport report : sortedReports.subList(0, Math.min(sortedReports.size(), 5))) {
                              report.markUploaded();
                           }
                        }
                     }
                  } catch (JSONException e) {
                  }
               }
            });
         } catch (final Throwable e) {
            CrashGuard.handleException(e, AnrReportUploader.class);
         }
      }
   }
}
