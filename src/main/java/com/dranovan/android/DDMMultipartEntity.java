package com.dranovan.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data request body made of text parameters and file parts, written to a
 * connection's output stream. A file part sends the next {@code length} bytes of its stream, so
 * one chunk of a large file can go per request; the content length is known before writing.
 */
public class DDMMultipartEntity {
    private static final String CRLF = "\r\n";

    private final String boundary = "----DDMBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<Part> parts = new ArrayList<>();

    private static class Part {
        final byte[] header;
        final byte[] text;
        final InputStream stream;
        final long length;

        Part(byte[] header, byte[] text, InputStream stream, long length) {
            this.header = header;
            this.text = text;
            this.stream = stream;
            this.length = length;
        }
    }

    /**
     * adds a text field; a null value is sent as an empty string.
     */
    public void addParameter(String name, String value) {
        String header = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF;
        byte[] text = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        parts.add(new Part(header.getBytes(StandardCharsets.UTF_8), text, null, text.length));
    }

    /**
     * adds a file field holding the next {@code length} bytes of {@code stream}.
     */
    public void addFile(String name, InputStream stream, String fileName, String mimeType, long length) {
        String header = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + (mimeType == null ? "application/octet-stream" : mimeType) + CRLF
                + "Content-Transfer-Encoding: binary" + CRLF + CRLF;
        parts.add(new Part(header.getBytes(StandardCharsets.UTF_8), null, stream, length));
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public long getContentLength() {
        long total = 0;
        for (Part part : parts) {
            total += part.header.length + part.length + CRLF.length();
        }
        return total + closing().length;
    }

    /**
     * writes the whole body; throws if a file stream ends before its length.
     */
    public void writeTo(OutputStream out) throws IOException {
        byte[] crlf = CRLF.getBytes(StandardCharsets.UTF_8);
        for (Part part : parts) {
            out.write(part.header);
            if (part.text != null) {
                out.write(part.text);
            } else {
                copy(part.stream, out, part.length);
            }
            out.write(crlf);
        }
        out.write(closing());
    }

    private byte[] closing() {
        return ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        long remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (read < 0) {
                throw new IOException("file ended " + remaining + " bytes early");
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
    }
}
