package com.drarazo.kache.collection
