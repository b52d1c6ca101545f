/*
 * Parses a DASH manifest with the ExoPlayer parser while copying every byte it reads into a text
 * buffer. The anonymous stream passes each byte through unchanged, so parsing sees the original
 * input. If the parse throws an IOException, it is rethrown as a ParserException whose message
 * holds the original message, the headers from headerProvider and the body read up to that point.
 */
package uk.co.quarator.smpan.monitoring

import com.google.android.exoplayer.ParserException
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

class MonitoringMediaPresentationDescriptionParser @JvmOverloads constructor(var headerProvider: MonitoringHeaderProvider = MonitoringHeaderProvider.DEFAULT) : MediaPresentationDescriptionParser() {

    override fun parse(connectionUrl: String, inputStream: InputStream): MediaPresentationDescription {
        val buffy = StringBuilder()
        try {
            // Copies every byte read into buffy so the body can be reported if parsing fails
            return super.parse(connectionUrl, object : InputStream() {
                private val scratchBuffer: ByteBuffer;

                // Only the single-byte read is overridden, so the InputStream default bulk reads
                // reach the source one byte at a time through this method.
                override fun read(): Int {

                    val `val` = inputStream.read();
                    if (`val` >= 0) {
                        val bufferArray = ByteArray(Integer.SIZE / 8)
                        // The byte value goes in as one big-endian int, so 0x41 fills the scratch
                        // buffer as 00 00 00 41 and UTF-32 decodes it to "A": each byte becomes
                        // the single character with that code point.
                        scratchBuffer.asIntBuffer().put(`val`).rewind();
                        scratchBuffer.get(bufferArray)
                        // Rewinding puts the position back at 0 so the next byte's int view has
                        // room; at position 4 the next put would overflow.
                        scratchBuffer.rewind();
                        buffy.append(String(bufferArray, Charset.forName("UTF-32")));
                    }
                    // Returns the byte as read, or -1 at end of stream, so the parser's view is
                    // unaltered.
                    return `val`;
                }

                init {
                    // Four bytes, exactly one int.
                    scratchBuffer = ByteBuffer.allocateDirect(java.lang.Integer.SIZE / 8);
                }
            })
        } catch (e: IOException) {
            // The message reads "<message> headers=[k=v, ...] body=<text read so far>", and the
            // body is empty if the failure came before any byte.
            var t = ParserException(e.message + " " + "headers=" + headerProvider.getHeaders().entries.toString() + " " + "body=" + buffy);
            throw t
        }

    }
}
