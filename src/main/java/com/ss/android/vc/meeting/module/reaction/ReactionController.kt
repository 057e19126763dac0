/*
 * Declares an empty reaction controller interface with no members.
 */
package com.ss.android.vc.meeting.module.reaction

interface ReactionController
