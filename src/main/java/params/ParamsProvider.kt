package params

/** Gives a page the parameters it was opened with. */
class ParamsProvider {
    /** Parameters a page is opened with. */
    interface Params
}
