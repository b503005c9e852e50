package com.telmero.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * FileCopier is a utility class for copying files on the local filesystem.
 */
public final class FileCopier {

    /**
     * Copies a file from a source directory to a different location
     *
     * @param sourceFile The source of the file
     * @param destinationFile The destination of the file
     * @throws IOException
     */
    public static void copyFile( File sourceFile, File destinationFile ) throws IOException {

        // The whole source is copied in one transferTo call starting at offset 0. FileOutputStream
        // creates the destination or truncates an existing one.
        FileChannel source = null;
        FileChannel destination = null;

        FileInputStream fistream = null;
        FileOutputStream fostream = null;
        try {

            fistream = new FileInputStream( sourceFile );
            source = fistream.getChannel();

            fostream = new FileOutputStream( destinationFile );
            destination = fostream.getChannel();

            source.transferTo( 0, source.size(), destination );

        } finally {

            // The source channel is closed even when opening the destination fails. Each channel
            // is closed only if it was obtained.
            if ( source != null ) {
                source.close();
            }
            if ( destination != null ) {
                destination.close();
            }
        }
    }
}
