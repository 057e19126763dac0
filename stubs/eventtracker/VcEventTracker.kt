// Stand-in for the analytics SDK's event tracker under the package the status panel imports it from:
// the same tracker as tracker.VcEventTracker, so both packages' events share one upload queue.
package eventtracker

typealias VcEventTracker = tracker.VcEventTracker
