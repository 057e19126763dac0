package model

/** A business card as the card picker shows it. */
class CardItem(val card: BusinessCard)
