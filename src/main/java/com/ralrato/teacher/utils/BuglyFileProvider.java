/*
 * Empty subclass of FileProvider that adds nothing to the behavior it inherits.
 */
package com.ralrato.teacher.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
