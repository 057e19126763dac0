package com.norriren.framework.launch.task

/** A piece of work the app runs while it starts. */
abstract class AbstractLaunchTask(val name: String) : Runnable
