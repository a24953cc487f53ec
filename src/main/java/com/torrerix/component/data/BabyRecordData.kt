package com.torrerix.component.data

/** The baby-care log's saved state, stored and loaded as a whole (its widget fills it). */
class BabyRecordData
