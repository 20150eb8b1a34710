/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.ads.admobs.scripts;

public final class Native {
}
