/*
 * Keeps a time-ordered queue of string events in memory and records each addition and removal as a
 * line in an append-only text journal, so the queue can be rebuilt after a restart. The
 * constructor recovers from an interrupted compaction, replays the journal, or writes a fresh one;
 * additions and removals append ADDED or REMOVED lines through the shared writer. trim and
 * needsTrim drop the oldest entries by age and size, and rewrite the journal once removals pile
 * up. readNext lends out one unclaimed entry at a time through an EntryReader that either releases
 * it or deletes it.
 */
package com.kakao.ad.tracker

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.LinkedList

/**
 * Throws IOException when the directory cannot be created or the first compaction fails;
 * maxCachingTime is in milliseconds and is compared against System.currentTimeMillis.
 */
internal class EventJournal @Throws(IOException::class) constructor(directoryPath: String, private val maxCachingSize: Long = DefaultMaxSize, private val maxCachingTime: Long = DefaultMaxAge) {

    class EntryQueue : LinkedList<Entry>() {
        // Inserts after the last entry whose timestamp is older, keeping the queue ordered by timestamp
        override fun add(element: Entry): Boolean {
            // The scan steps back from the tail past entries with equal or newer timestamps. For
            // [1, 3, 5], adding 3 stops at index 0 and inserts at 1, so a new entry lands before
            // older ones with the same timestamp.
            var ix = lastIndex
            while (ix >= 0 && get(ix).timestamp >= element.timestamp) {
                ix -= 1
            }
            add(ix + 1, element)
            return true
        }

        override val size: Int
            get() = super.size

        override fun contains(element: Entry): Boolean {
            return super.contains(element)
        }

        override fun indexOf(element: Entry): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: Entry): Int {
            return super.lastIndexOf(element)
        }

        override fun remove(element: Entry): Boolean {
            return super.remove(element)
        }
    }

    interface EntryReader {
        val data: String

        fun close()

        fun remove()
    }

    /**
     * Equality ignores inUse and compares only timestamp and data, so a REMOVED line or a reader's
     * remove matches the first entry with the same pair.
     */
    class Entry(val timestamp: Long, val data: String) {
        /**
         * Counted in UTF-16 chars of data, not encoded bytes; sizeBytes and maxCachingSize use the
         * same unit.
         */
        val size: Long = data.length.toLong()
        /**
         * True while an EntryReader holds the entry; readNext skips such entries, and the reader's
         * close and remove require it.
         */
        var inUse = false

        override fun toString(): String = "Entry(timestamp=$timestamp, data=$data)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            return timestamp == other.timestamp && data == other.data
        }

        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }
    }

    companion object {
        /**
         * 4 MiB, which is 4,194,304 units of Entry.size.
         */
        const val DefaultMaxSize = 4L * 1024L * 1024L
        /**
         * 24 hours in milliseconds, 86,400,000.
         */
        const val DefaultMaxAge = 24L * 60L * 60L * 1000L
        /**
         * shouldCompact waits for at least this many removals.
         */
        const val MinOpCount = 1000
        /**
         * Must be the journal's first line, followed by a blank line, or readJournal rejects the
         * file.
         */
        const val Signature = "com.kakao.ad.signature.v1"
    }

    private val directory = File(directoryPath)
    private val journalFile = File(directory, "event_journal")
    /**
     * compact writes the new journal here first, then renames it over the journal.
     */
    private val tmpFile = File(directory, "event_journal.tmp")
    /**
     * Holds the previous journal during the swap in compact; init restores it when the journal
     * itself is missing.
     */
    private val backupFile = File(directory, "event_journal.bkp")
    private val entries = EntryQueue()
    private var writer: BufferedWriter? = null
    /**
     * Removals recorded since the last compaction; after a reload, it holds the journal lines that
     * do not back a live entry.
     */
    private var opCount = 0
    /**
     * Sum of Entry.size over the live entries.
     */
    private var sizeBytes = 0L

    init {
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Failed to create the cache directory [path = $directory]")
        }

        // A backup with no journal means compact stopped after moving the journal aside, so the
        // backup is put back. If both files exist, the journal was already replaced and the backup
        // is stale.
        if (backupFile.exists()) {
            if (journalFile.exists()) {
                backupFile.delete()
            } else {
                backupFile.renameTo(journalFile)
            }
        }

        var initialized = false
        if (journalFile.exists()) {
            try {
                readJournal()
                writer = openWriter(journalFile, true)
                initialized = true
            } catch (e: IOException) {
                System.err.println("$journalFile is corrupt, removing :: $e")
                entries.clear()
                sizeBytes = 0L
                journalFile.delete()
            }
        }

        // Reached for a missing or corrupt journal; compact writes the header and opens the
        // writer.
        if (!initialized) {
            compact()
        }
    }

    /**
     * Additions do not raise opCount. Each line is flushed before return, so it is handed to the
     * OS right away.
     */
    fun addEntry(timestamp: Long, data: String) {
        ensureOpen()
        val entry = Entry(timestamp, data)
        entries.add(entry)
        sizeBytes += entry.size
        writeLine(writer!!, "${entry.timestamp} ${entry.data} ADDED")
            .flush()
    }

    /**
     * index is a position in the timestamp-ordered queue, where 0 is the oldest entry.
     */
    private fun removeEntry(index: Int) {
        ensureOpen()
        val entry = entries.removeAt(index)
        sizeBytes -= entry.size
        opCount += 1
        writeLine(writer!!, "${entry.timestamp} ${entry.data} REMOVED")
            .flush()
    }

    @Throws(IOException::class)
    private fun replayLine(line: String) {
        // The timestamp runs up to the first space and the keyword follows the last space, so data
        // may contain spaces. For "1700 a b ADDED", idx0 = 4, idx1 = 8, data = "a b" and dif = 14
        // - 9 = 5.
        val idx0 = line.indexOf(' ')
        if (idx0 == -1) {
            throw IOException("unexpected journal line: $line")
        }
        val timestamp: Long
        try {
            timestamp = line.substring(0, idx0).toLong()
        } catch (e: NumberFormatException) {
            throw IOException("unexpected journal line: $line")
        }
        val start = idx0 + 1
        val idx1 = line.lastIndexOf(' ')
        // start >= idx1 rejects a line with only one space and one with empty data between the two
        // spaces.
        if (idx1 == -1 || start >= idx1) {
            throw IOException("unexpected journal line: $line")
        }
        val data = line.substring(start, idx1)
        val dif = line.length - (idx1 + 1)
        // Checking dif as well as the suffix requires the keyword to be exactly the last token.
        if (dif == 5 && line.endsWith("ADDED")) {
            entries.add(Entry(timestamp, data))
        } else if (dif == 7 && line.endsWith("REMOVED")) {
            val entry = Entry(timestamp, data)
            // Removes the first equal entry; a REMOVED line with no match changes nothing.
            entries.remove(entry)
        } else {
            throw IOException("unexpected journal line: $line")
        }
    }

    @Throws(IOException::class)
    private fun writeLine(writer: BufferedWriter, line: String): BufferedWriter {
        writer.write(line)
        writer.newLine()
        return writer
    }

    @Throws(FileNotFoundException::class)
    private fun openWriter(file: File, append: Boolean): BufferedWriter {
        return BufferedWriter(OutputStreamWriter(FileOutputStream(file, append), Charsets.UTF_8), 8 * 1024)
    }

    @Throws(IOException::class)
    private fun deleteFile(file: File) {
        if (file.exists() && !file.delete()) {
            throw IOException("Failed to delete the file($file)")
        }
    }

    private fun isExpired(timestamp: Long): Boolean {
        // A timestamp in the future (negative dif) counts as expired, as does one older than
        // maxCachingTime. With the default age, an entry stamped 25 hours ago is expired.
        val dif = System.currentTimeMillis() - timestamp
        return 0L > dif || maxCachingTime < dif
    }

    @Throws(IOException::class)
    fun trim() {
        ensureOpen()
        // The queue is ordered by timestamp, so the head is the oldest entry and expiry removal
        // stops at the first fresh one.
        while (entries.isNotEmpty() && isExpired(entries[0].timestamp)) {
            removeEntry(0)
        }
        // Next the oldest entries are dropped until the total fits; each removal appends a REMOVED
        // line and raises opCount.
        while (entries.isNotEmpty() && sizeBytes > maxCachingSize) {
            removeEntry(0)
        }
        if (shouldCompact()) {
            compact()
        }
    }

    /**
     * Checks the same conditions as trim without changing anything, so callers can skip trim when
     * this returns false.
     */
    fun needsTrim(): Boolean {
        if (entries.isNotEmpty() && (isExpired(entries[0].timestamp) || sizeBytes > maxCachingSize)) {
            return true
        }
        return shouldCompact()
    }

    @Throws(IOException::class)
    private fun readJournal() {
        BufferedReader(InputStreamReader(FileInputStream(journalFile), Charsets.UTF_8), 8 * 1024)
            .use { reader ->
                val signature = reader.readLine()
                val blankLine = reader.readLine()
                // The header must match exactly before any entry line is replayed.
                if (signature != Signature || !blankLine.isBlank()) {
                    throw IOException("unexpected journal header: [\"$signature\", \"$blankLine\"]")
                }

                var lineCount = 0
                // Lines replay in file order, so an ADDED line must come before its REMOVED line.
                reader.lineSequence().forEach(action = { line ->
                    replayLine(line)
                    lineCount += 1
                })
                entries.forEach {entry ->
                    sizeBytes += entry.size
                }
                // With 10 ADDED and 4 REMOVED lines, lineCount is 14 and 6 entries remain, so
                // opCount is 8, the lines a compaction would drop.
                opCount = lineCount - entries.size
            }
        // A leftover temp file comes from a compaction that stopped before its rename, and it is
        // discarded.
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
    }

    @Throws(IOException::class)
    private fun compact() {
        // The old append writer is closed before the swap and replaced at the end by one on the
        // new journal.
        writer?.close()
        BufferedWriter(OutputStreamWriter(FileOutputStream(tmpFile), Charsets.UTF_8), 8 * 1024).use { out ->
            writeLine(out, Signature)
                .newLine()
            // Only live entries are written, each as an ADDED line, so the REMOVED history is
            // dropped.
            entries.forEach { e ->
                writeLine(out, "${e.timestamp} ${e.data} ADDED")
            }
        }
        // At every step of this sequence, either the journal or the backup holds a full copy, and
        // init relies on this to recover.
        if (journalFile.exists()) {
            deleteFile(backupFile)
            journalFile.renameTo(backupFile)
        }
        tmpFile.renameTo(journalFile)
        deleteFile(backupFile)
        writer = openWriter(journalFile, true)
        opCount = 0
    }

    private fun shouldCompact(): Boolean {
        // With 1,200 removals and 900 live entries it compacts; with 1,200 removals and 1,500 live
        // entries it waits.
        return opCount >= MinOpCount && opCount >= entries.size
    }

    private fun ensureOpen() {
        // require throws IllegalArgumentException when there is no writer.
        require(writer != null) { "Cache is already closed" }
    }

    /**
     * Returns null when the queue is empty or every entry is lent out. The entry stays queued
     * until remove is called; close only releases it for a later readNext.
     */
    fun readNext(): EntryReader? {
        ensureOpen()
        val entry = entries.firstOrNull {
            !it.inUse
        } ?: return null
        entry.inUse = true
        val reader = object : EntryReader {
            override val data: String = entry.data
            private fun ensureNotClosed() {
                // After close or remove clears inUse, any further call throws
                // IllegalStateException.
                check(entry.inUse) { "Reader is already closed" }
            }

            override fun close() {
                ensureOpen()
                ensureNotClosed()
                entry.inUse = false
            }

            override fun remove() {
                ensureOpen()
                ensureNotClosed()
                // The entry is looked up again because earlier removals may have shifted its
                // index; if trim already dropped it, nothing is journaled.
                val ix = entries.indexOf(entry)
                if (ix >= 0) {
                    removeEntry(ix)
                }
                entry.inUse = false
            }
        }
        return reader
    }
}
