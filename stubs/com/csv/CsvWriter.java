/*
 * Stand-in for com.csv.CsvWriter, the CSV writer library the app was built with (renamed, not on
 * any registry). Only the members the app calls are here. It writes RFC 4180 CSV: fields separated
 * by commas, a field holding a comma, quote or line break is quoted with its quotes doubled, and
 * each record ends with CRLF. A record is encoded with the given charset and written to the stream
 * when it ends.
 */
package com.csv;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class CsvWriter {

	private final OutputStream out;
	private final Charset charset;
	private final StringBuilder record = new StringBuilder();
	private int fields;

	public CsvWriter(final OutputStream out, final Charset charset) {
		this.out = out;
		this.charset = charset;
	}

	/** Starts a new record, dropping any fields not yet ended. */
	public void beginRecord() {
		record.setLength(0);
		fields = 0;
	}

	/** Adds one field to the current record. */
	public void write(final String content) throws IOException {
		final String value = content == null ? "" : content;
		if (fields++ > 0) {
			record.append(',');
		}
		if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
			record.append('"').append(value.replace("\"", "\"\"")).append('"');
		} else {
			record.append(value);
		}
	}

	/** Ends the current record and writes it to the stream. */
	public void endRecord() throws IOException {
		record.append("\r\n");
		out.write(record.toString().getBytes(charset));
		beginRecord();
	}
}
