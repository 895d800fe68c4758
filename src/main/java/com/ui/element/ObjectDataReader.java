/*
 * Reads one typed record from wherever the reader currently stands.
 */
package com.ui.element;

interface ObjectDataReader {
    void readData(BinaryReader buff, int mainDataPos);
}
