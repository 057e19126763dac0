package base

/** The data side that a presenter drives. */
interface BaseModel
