package com.telmero.tools;

/**
 * Decoding state of Base64Decoder, which serves only the hidden (encoded) strings of
 * StringDecryptor. This build decodes NOTHING: process accepts the input and yields no bytes, so
 * the hidden strings stay hidden and SecureBaseActivity.verifySignature refuses without a crash.
 */
final class DecoderState {

    /** Buffer for decoded bytes. */
    byte[] output;

    /** Number of bytes written to output; always 0 here. */
    int outputLength;

    DecoderState( byte[] output ) {
        this.output = output;
        this.outputLength = 0;
    }

    /**
     * Accepts the input without decoding it.
     *
     * @return true: the input is accepted, and no bytes are produced
     */
    boolean process( byte[] input, int length ) {
        outputLength = 0;
        return true;
    }
}
